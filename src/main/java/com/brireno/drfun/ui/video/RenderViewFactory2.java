/*
 * Adds nothing but its own create method; every render view comes from the inherited centre-crop
 * override.
 */
package com.brireno.drfun.ui.video;

/**
 * Render views for the shared player of the feed list; rows there are the same containers as in
 * CustomRenderViewFactory, so the picture fills them the same way.
 */
public class RenderViewFactory2 extends CustomRenderViewFactory {

    public static RenderViewFactory2 create() {
        return new RenderViewFactory2();
    }
}
