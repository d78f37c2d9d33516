package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

/** Click handlers of the theme detail page (R8 lambda group): type 3 closes the page. */
public final class m_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public m_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                ((ThemeDetailStyle2Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
