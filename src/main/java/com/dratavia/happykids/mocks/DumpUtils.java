/*
 * Formats an Intent's action and each extra as readable text for logging; dumpIntent returns null
 * for a null intent.
 */
package com.dratavia.happykids.mocks;

import android.content.Intent;
import android.view.View;

public class DumpUtils {

    public static String dumpIntent(Intent intent){
        if (intent == null){
            return null;
        }

        StringBuilder result = new StringBuilder();
        result.append("action : " + intent.getAction()+"\n");

        if (intent.getExtras() != null) {
            result.append("extras : \n");

            // Each extra goes on its own indented line as key : value, with values printed through
            // string concatenation.
            for( String key : intent.getExtras().keySet()){
                result.append("    " + key + " : " + intent.getExtras().get(key)).append("\n");
            }
        }

        return result.toString();
    }

    public static String dumpView(View view){
        return null;
    }

}
