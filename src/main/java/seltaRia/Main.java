/*
 * Command-line entry point. It picks a transformer by the first argument, loads the input images
 * into the shared manager, applies the transformer, and writes the result as PNG to the last
 * argument.
 */
package seltaRia;

import seltaRia.transformers.Transformer;
import seltaRia.transformers.TransformerPrinter;

public class Main {
	
	/**
	 * Command line arguments
	 */
	public String[] arguments;
	
	public static void main(String[] args){
		try {
			ImageManager manager = ImageManager.getInstance();
			// With no arguments, args[0] throws, and the catch below turns that into the help
			// text.
			Transformer r = Transformer.transformers.get(args[0]);
			if (r == null){
				TransformerPrinter t = new TransformerPrinter();
				t.printHelp();
				return;
			}
					
			manager.handleArguments(args,args.length);
			
			r.accept(manager);
			
			manager.writeResult(args[args.length - 1]);
		} catch (Exception e){
			TransformerPrinter t = new TransformerPrinter();
			t.printHelp();
			
			e.printStackTrace();
		}
	}
}
