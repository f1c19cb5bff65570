/*
 * Builds a multi-line debug string from an intent. It writes the action, then, when extras exist,
 * one indented "key : value" line for each extra. It returns null for a null intent.
 */
package com.dratavia.happykids.mocks;

import android.content.Intent;

public class IntentDumper {
    public static String toDebugString(Intent intent)
    {
        if(intent == null)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        // A null action is printed as the text null through string concatenation.
        builder.append("action : " + intent.getAction() +"\n");
        if(intent.getExtras() != null)
        {
            builder.append("extras : \n");
            for(String key : intent.getExtras().keySet())
            {
                builder.append("    " + key + " : " + intent.getExtras().get(key)).append("\n");
            }
        }

        return builder.toString();
    }

}
