/*
 * Base type for transformers that turn one input image into a new image through warp; subclasses
 * supply warp and share the help text below.
 */
package seltaRia.transformers.warpers;

import seltaRia.transformers.SpecTransformer;

import java.awt.image.BufferedImage;

public abstract class Warper extends SpecTransformer { //BufferedImage to BufferedImage
    Warper() { super(); }

    public abstract BufferedImage warp(BufferedImage image1);

    @Override
    public String generalHelp() { return "This is a Warper: recieves one image (slot #0) and creates a new image out of it."; }
}
