package com.FenvoLor.Semar_Boyong;

public class Utilities {
	
		/**

		 * Function to convert milliseconds time to Timer Format

		 * Hours:Minutes:Seconds

		 * */

		public static int count = 2;
		public static int repeatMode;
		public static boolean isShuffle;

		public String milliSecondsToTimer(long milliseconds){

			String finalTimerString = "";

			String secondsString = "";

			// Convert total duration into time

			int hours = (int)( milliseconds / (1000*60*60));

			// Minutes within the current hour, for example 3725000 ms gives 2 (1 hour, 2 minutes,
			// 5 seconds).
			int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);

			int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);

			// Add hours if there

			if(hours > 0){

				// Hours are not zero padded and appear only when at least one, so 3725000 ms shows
				// as 1:02:05 and 65000 ms as 1:05.
				finalTimerString = hours + ":";

				// Minutes are zero padded after the hours.
				if(minutes < 10){

					finalTimerString = finalTimerString + "0";

				}

			}

			// Prepending 0 to seconds if it is one digit

			if(seconds < 10){

				secondsString = "0" + seconds;

			}else{

				secondsString = "" + seconds;}

			finalTimerString = finalTimerString + minutes + ":" + secondsString;

			// return timer string

			return finalTimerString;

		}

		

		/**

		 * Function to get Progress percentage

		 * @param currentDuration

		 * @param totalDuration

		 * */

		public int getProgressPercentage(long currentDuration, long totalDuration){

			Double percentage = (double) 0;

			// Both values are cut to whole seconds, so 1999 of 10000 ms counts as 1 of 10 seconds,
			// giving 10.
			long currentSeconds = (int) (currentDuration / 1000);

			long totalSeconds = (int) (totalDuration / 1000);

			// calculating percentage

			percentage =(((double)currentSeconds)/totalSeconds)*100;

			// return percentage

			return percentage.intValue();

		}

		

		/**

		 * Function to change progress to timer

		 * @param progress -

		 * @param totalDuration

		 * returns current duration in milliseconds

		 * */

		public int progressToTimer(int progress, int totalDuration) {

			int currentDuration = 0;

			totalDuration = totalDuration / 1000;

			// Progress is a 0 to 100 percentage of whole seconds; 50 of 125000 ms gives 62 s,
			// returned as 62000 ms.
			currentDuration = (int) ((((double)progress) / 100) * totalDuration);

			// return current duration in milliseconds

			return currentDuration * 1000;

		}

	}
