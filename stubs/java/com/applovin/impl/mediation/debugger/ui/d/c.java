package com.applovin.impl.mediation.debugger.ui.d;

import android.text.SpannedString;

/** Stand-in for the AppLovin debugger's list item: title d, text e, and the icon and colour hooks. */
public abstract class c {
    public enum b { DETAIL }

    public final b type;
    public SpannedString d;
    public SpannedString e;

    public c(b type) {
        this.type = type;
    }

    public boolean c() {
        return false;
    }

    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }

    public int g() {
        return 0;
    }
}
