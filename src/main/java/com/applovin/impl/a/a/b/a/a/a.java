/*
 * Builds a list row for one ad. The constructor stores the ad and context, then fills inherited
 * fields d and e with a title and a "Displayed" line derived from the ad. The overrides supply the
 * row's drawable and a color resolved with the stored context.
 */
package com.applovin.impl.a.a.b.a.a;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.ui.d.c;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.g;
import com.applovin.sdk.R;

/**
 * This class represents a list item for an ad, showing the short ad details.
 */
public class a
        extends c
{
    private final Context context;
    private final com.applovin.impl.a.a.a.a ad;

    public a(com.applovin.impl.a.a.a.a ad, Context context)
    {
        super( c.b.DETAIL );

        this.ad = ad;
        this.context = context;

        // Runs after ad is assigned because both builders read it; a null ad throws here.
        d = buildTitle();
        e = buildDisplayedText();
    }

    private SpannedString buildTitle()
    {
        SpannableStringBuilder title = new SpannableStringBuilder();

        // Example: values "X" and "Y" produce the title "X - Y".
        title.append( ad.a() );
        title.append( " - " );
        title.append( ad.b() );

        return new SpannedString( title );
    }

    private SpannedString buildDisplayedText()
    {
        StringBuilder prefix = new StringBuilder("Displayed ");
        long displayTimeInMillis = ad.d();

        // Prefixes the getPrettyDate rendering of the millisecond value, so the text reads
        // "Displayed " plus the formatted date.
        return new SpannedString( prefix.append( Utils.getPrettyDate( displayTimeInMillis, true ) ).toString() );
    }

    @Override
    public boolean c()
    {
        return true;
    }

    @Override
    public int a()
    {
        // Because c() returns true, this yields the disclosure arrow drawable.
        return this.c() ? R.drawable.applovin_ic_disclosure_arrow : super.g();
    }

    @Override
    public int b()
    {
        return g.a( R.color.applovin_sdk_disclosureButtonColor, context );
    }
}
