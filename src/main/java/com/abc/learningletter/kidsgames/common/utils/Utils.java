/*
 * Gathers stateless static helpers: logging, dp-to-pixel conversion, point and segment distance
 * geometry, random picks of three distinct indices, string storage in the default shared
 * preferences, and a network check. No state is shared between the methods, and each random helper
 * creates its own Random per call.
 */
package com.abc.learningletter.kidsgames.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Random;

public class Utils {
    public static void printLog(String string){
        // Every message goes out at error level under the fixed tag applog, whatever its real
        // severity.
        Log.e("applog",string);
    }

    public static int convertDpToPx(int dp){
        // Uses the system display density and truncates toward zero. For example, 30 dp at density
        // 2.75 gives 82.5, which is returned as 82.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    public static double distanceTwoPoints(float x1,float y1,float x2,float y2){
        return Math.sqrt(Math.pow(x2 - x1,2) + Math.pow(y2 - y1,2));
    }
    public static int shortestDistancePointNLine(float p1_x,float p1_y,float p2_x,float p2_y,float P_x,float P_y){
        float AB_x = p2_x - p1_x;
        float AB_y = p2_y - p1_y;
        // t is the projection of P onto the line through p1 and p2, measured as a fraction of the
        // length from p1 to p2.
        float t = ((P_x - p1_x)*AB_x + (P_y - p1_y)*AB_y)/(AB_x*AB_x + AB_y*AB_y);
        // Clamping t to [0,1] measures the distance to the segment, not to the infinite line. With
        // p1=(0,0), p2=(10,0) and P=(15,3), t=1.5 clamps to 1, so D=(10,0) and the result is
        // (int)sqrt(25+9)=5.
        if(t > 1){
            t = 1;
        } else if(t < 0){
            t = 0;
        }
        float D_x = p1_x + t*AB_x;
        float D_y = p1_y + t*AB_y;
        return (int) Math.sqrt((D_x - P_x) * (D_x - P_x) + (D_y - P_y) * (D_y - P_y));
    }

    /**
     * Builds 10 rows, each holding three distinct random indices in 0..colum-1, drawn without
     * replacement from a shrinking pool. colum must be at least 3; otherwise nextInt gets a
     * non-positive bound and throws.
     */
    public static int[][] getListPractice(int colum){
        int listPractice[][] = new int[10][3];
        int positions[];
        Random rand = new Random();

        for(int i=0;i<10;i++){
            // The pool is rebuilt for every row, so values are distinct within a row but the same
            // values can repeat across rows.
            positions = new int[colum];
            for(int j=0;j<colum;j++){
                positions[j] = j;
            }
            int position = 0;
            int index = 0;
            for(int j=0;j<3;j++){
                position = rand.nextInt(colum - index);
                listPractice[i][j] = positions[position];
                // Shifts the entries after the pick left by one, so the first colum-index-1 slots
                // hold only unpicked values. For example, the pool 0,1,2,3 with position 1 picked
                // leaves 0,2,3.
                for(int k=position;k<colum - index - 1;k++){
                    positions[k] = positions[k + 1];
                }
                index++;
            }
        }
        return listPractice;
    }

    /**
     * Performs the same draw as one row of getListPractice, with a fixed pool of 26, and returns
     * three distinct values in 0..25.
     */
    public static int[] nextPractice(){
        int[] listpractice = new int[3];
        Random rand = new Random();

        int[] positions;
        positions = new int[26];
        for(int j=0;j<26;j++){
            positions[j] = j;
        }
        int position = 0;
        int index = 0;
        for(int j=0;j<3;j++){
            position = rand.nextInt(26 - index);
            listpractice[j] = positions[position];
            for(int k=position;k<26 - index - 1;k++){
                positions[k] = positions[k + 1];
            }
            index++;
        }
        return listpractice;
    }

    public static void saveSharePreferences(Context context, String key,String value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks the caller until the write finishes; its boolean
        // success result is ignored.
        editor.commit();
    }
    public static String getSharePreferences(Context context, String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns null when the key was never saved. If a non-string value is stored under the
        // key, getString throws ClassCastException.
        return sharedPreferences.getString(key,null);
    }

    public static boolean isInternetAvailable(Context context) {
        // Any exception, for example from a null service, is swallowed and reported as no
        // connection.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // A network that is still connecting also counts as available, not only a fully
            // connected one.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {

        }
        return false;
    }
}
