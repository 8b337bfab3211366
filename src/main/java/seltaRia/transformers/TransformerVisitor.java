/*
 * Each transformer's accept calls one of these overloads, so callers act by kind without
 * instanceof checks.
 */
package seltaRia.transformers;

import seltaRia.transformers.compositors.PixelCompositor;
import seltaRia.transformers.warpers.Warper;

/**
 * For every class of Warper/Compositor, there is an overloading on the TransformerVisitor.
 * This allows double-dispatching.
 */
public interface TransformerVisitor {
	public void visit(Warper w);
	public void visit(PixelCompositor c);
}
