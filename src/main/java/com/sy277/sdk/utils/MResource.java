package com.sy277.sdk.utils;

import android.content.Context;

/** Finds the running app's resources by type and name, so a host app needs no R class of ours. */
public class MResource {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

}
