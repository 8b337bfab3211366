/*
 * Shifts each pixel row sideways by a sine-based offset, wrapping pixels that leave the right edge
 * back to the left; setParam stores the wave count and amplitude that warp reads.
 */
package seltaRia.transformers.warpers;

import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;

public class Sinner extends Warper {
    private final String key = "-sin";
    private int waveNum = 1;
    private int amplitude = 1;
    @Override
    public BufferedImage warp(BufferedImage image1) {
        BufferedImage result = new BufferedImage(image1.getWidth(), image1.getHeight(), BufferedImage.TYPE_INT_ARGB);
        // Caps the amplitude at the image width, keeping its sign, so the sum below stays
        // non-negative; the capped value is kept in the field for later calls.
        if (image1.getWidth()<Math.abs(amplitude))
            amplitude=image1.getWidth()*Integer.signum(amplitude);
        for (int j = 0; j < image1.getHeight(); j++) {
            int k=0;
            // Row shift example: width 100, amplitude 10, waveNum 1, j 15 gives
            // int(100+10*sin(0.523))=104, mod 100 = 4, so source columns 0..95 fill columns 4..99.
            for (int i = ((int)(image1.getWidth()+amplitude*Math.sin(waveNum*j*6.28/180)))%image1.getWidth(); i < image1.getWidth(); i++) { //row shifted by the sine offset
                result.setRGB(i, j, image1.getRGB(k,j));
                k++;
            }
            // Wraps the remaining source columns, here 96..99, into columns 0..3.
            for (int i = 0; i < ((int)(image1.getWidth()+amplitude*Math.sin(waveNum*j*6.28/180)))%image1.getWidth(); i++) {
                result.setRGB(i, j, image1.getRGB(k,j));
                k++;
            }
        }
        return result;
    }

    @Override
    public void accept(TransformerVisitor v) { v.visit(this); }

    @Override
    public void setParam(int[] param) {
        if (param.length>0)
            waveNum=param[0];
        if (param.length>1)
            amplitude=param[1];
    }

    @Override
    public String getString() {
        return key;
    }

    @Override
    public String help() {
        return "Twists the picture with a sine wave. Gets sine intensity at parameter 0, and size at parameter 1.";
    }
}
