package com.applovin.impl.a.a.a;

/** Stand-in for the AppLovin debugger's record of a shown ad: two names and when it was shown. */
public class a {
    private final String first;
    private final String second;
    private final long displayedAt;

    public a(String first, String second, long displayedAt) {
        this.first = first;
        this.second = second;
        this.displayedAt = displayedAt;
    }

    public String a() {
        return first;
    }

    public String b() {
        return second;
    }

    public long d() {
        return displayedAt;
    }
}
