package com.applovin.impl.sdk.utils;

import android.content.Context;

/** Stand-in for the AppLovin SDK's colour lookup: the colour resource in the context's theme. */
public class g {
    public static int a(int colorId, Context context) {
        return context.getResources().getColor(colorId, context.getTheme());
    }
}
