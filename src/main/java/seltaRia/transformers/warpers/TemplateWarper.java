/*
 * Produces a new ARGB image the same size as the input, left at its initial all-zero pixels, so no
 * input content is copied; it is keyed as "X" and does not override setParam.
 */
package seltaRia.transformers.warpers;

import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;

public class TemplateWarper extends Warper {
    private final String key = "X";
    @Override
    public BufferedImage warp(BufferedImage image1) {
        BufferedImage result = new BufferedImage(image1.getWidth(), image1.getHeight(), BufferedImage.TYPE_INT_ARGB);
        return result;
    }

    @Override
    public void accept(TransformerVisitor v) { v.visit(this); }

    @Override
    public String getString() {
        return key;
    }

    @Override
    public String help() { return "Performs scratching over one's balls."; }
}
