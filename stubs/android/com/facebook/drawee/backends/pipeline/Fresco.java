// Stand-in for Fresco's Fresco entry point: initialize(Context). SimpleDraweeView here loads its
// images itself, so there is no pipeline to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
