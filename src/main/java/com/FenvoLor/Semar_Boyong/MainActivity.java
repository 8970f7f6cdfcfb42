/*
 * Builds the launcher's song list. On a creation that finds the shared SettingsClass.data empty,
 * it reads a JSON array from an asset and appends one DataMP3 per element to that list. It then
 * shows the list through MyAdapter, and a row tap starts ActivityPlayLirik with the row index as
 * the "position" extra.
 */
package com.FenvoLor.Semar_Boyong;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: the song list. It is created again on every back from the player, so the shared
 * SettingsClass.data is read from the asset only while it is still empty.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Without this check each recreation would append the same songs again; if the list is
        // cleared, the next creation reads the asset anew.
        if (SettingsClass.data.isEmpty()) {
            loadData();
        }

        ListView list = findViewById(R.id.list2);
        list.setAdapter(new MyAdapter(this));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ActivityPlayLirik.class);
                // Only the tapped row's index is passed, under the key "position", so the
                // receiving screen must read that key and look the song up itself.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // Try-with-resources closes the asset stream even when reading or parsing throws.
        try (InputStream in = getAssets().open(SettingsClass.ourDataFilenameNoSlash)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The asset is copied in 4 KB chunks because the stream gives no total length; read
            // returns -1 only at end of stream.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding as UTF-8 happens once, after all bytes are in, so a multi-byte character
            // split across two chunks stays intact.
            JSONArray songs = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < songs.length(); i++) {
                JSONObject song = songs.getJSONObject(i);
                DataMP3 data = new DataMP3();
                // getString throws JSONException on a missing key; songs appended before that
                // element stay in the list.
                data.setJudulLagu(song.getString("judulLagu"));
                data.setLirikLagu(song.getString("lirikLagu"));
                data.setUrlLagu(song.getString("urlLagu"));
                SettingsClass.data.add(data);
            }
        } catch (IOException | JSONException e) {
            // A failure is only logged, and the list keeps whatever was appended; an empty list is
            // read again on the next creation.
            Log.e(TAG, "cannot read " + SettingsClass.ourDataFilenameNoSlash, e);
        }
    }
}
