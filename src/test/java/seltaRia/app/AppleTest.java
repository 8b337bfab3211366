/*
 * Builds a single Apple window for the whole class and drives it. Buttons are pressed by calling
 * their listeners on the event dispatch thread, and text fields are set directly. Each test then
 * checks the ImageManager slots, the status text in app.control, and which view or help frames are
 * showing. Components are found by scanning mainframe's children in order: a button by its label
 * and index, a field as the component right after its label. Slots live in the shared ImageManager
 * singleton, so each test first sets the slots it reads.
 */
package seltaRia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import seltaRia.ImageManager;
import seltaRia.transformers.Transformer;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives one Apple window (it can be built once per JVM) through its buttons and menus.
 */
public class AppleTest {
	static Apple app;
	final ImageManager im = ImageManager.getInstance();

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void open() {
		app = new Apple();
	}

	static BufferedImage whiteAndRed() {
		BufferedImage im = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		im.setRGB(0, 0, 0xFFFFFFFF);
		im.setRGB(1, 0, 0xFFFF0000);
		return im;
	}

	/** The nth component of the main window that is a button with this label. */
	static Button button(String label, int nth) {
		// nth is decremented only when the label matches, so it counts matching buttons; nth 2
		// returns the third "Preview".
		for (Component c : app.mainframe.getComponents())
			if (c instanceof Button && ((Button) c).getLabel().equals(label) && nth-- == 0)
				return (Button) c;
		throw new AssertionError(label);
	}

	/** The text field placed right after the label with this text. */
	static TextField field(String label) {
		Component[] cs = app.mainframe.getComponents();
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof Label && ((Label) cs[i]).getText().equals(label))
				return (TextField) cs[i + 1];
		throw new AssertionError(label);
	}

	static void press(String label, int nth) throws Exception {
		Button b = button(label, nth);
		// invokeAndWait runs the listeners on the event dispatch thread and waits for them to
		// finish, so their effects are visible once press returns.
		EventQueue.invokeAndWait(() -> {
			for (ActionListener l : b.getActionListeners())
				l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
		});
	}

	static <T extends Frame> List<T> showing(Class<T> kind) {
		List<T> found = new ArrayList<>();
		// isShowing filters out frames that are hidden or disposed.
		for (Frame f : Frame.getFrames())
			if (kind.isInstance(f) && f.isShowing())
				found.add(kind.cast(f));
		return found;
	}

	static void closeViews() {
		// Clears open views so that the view counts asserted later start from zero.
		for (ImageDisplayApp v : showing(ImageDisplayApp.class))
			v.kill();
	}

	static void transform(String mode, String... params) throws Exception {
		// Fills fields "Parameter 0:" to "Parameter 4:" and blanks any field beyond the given
		// params, so no value carries over from an earlier test.
		for (int i = 0; i < 5; i++)
			field("Parameter " + i + ":").setText(i < params.length ? params[i] : "");
		press(mode, 0);
	}

	@Test(timeout = 60000)
	public void loadAnswersTheChooserAndFillsTheSlot() throws Exception {
		File png = dir.newFile("in.png");
		ImageIO.write(whiteAndRed(), "png", png);
		closeViews();
		// Polls every 50 ms for a showing dialog and takes its first content component as the file
		// chooser. It approves the selection through invokeLater, so the chooser is changed on the
		// event dispatch thread.
		Thread answer = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						JFileChooser chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
						EventQueue.invokeLater(() -> {
							chooser.setSelectedFiles(new File[] {png});
							chooser.approveSelection();
						});
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Started before press, because press does not return until the modal chooser closes.
		answer.start();
		press("Load!", 0);
		answer.join();
		assertEquals(0xFFFF0000, im.getImage(0).getRGB(1, 0));
		assertEquals(1, showing(ImageDisplayApp.class).size());
		assertEquals("Image 0 loaded!", app.control.getText());
	}

	@Test
	public void previewShowsALoadedSlotAndReportsAnEmptyOne() throws Exception {
		im.setImage(0, whiteAndRed());
		im.setImage(1, null);
		closeViews();
		press("Preview", 0);
		assertEquals(1, showing(ImageDisplayApp.class).size());
		press("Preview", 1);
		assertEquals("No image in slot 1", app.control.getText());
	}

	@Test
	public void transformUsesHexAndDecimalParametersOrShowsHelp() throws Exception {
		im.setImage(0, whiteAndRed());
		// The first value is read as hex, and the zeros as decimal.
		transform("-replace", "0xFFFFFFFF", "0", "0");
		assertEquals(0, im.getResultImage().getRGB(0, 0));
		assertEquals(0xFFFF0000, im.getResultImage().getRGB(1, 0));
		assertTrue(app.control.getText().matches("Operation complete. Time elapsed: \\d+msec"));

		// "zz" is neither hex nor decimal, so the error text and the private help frame are
		// expected.
		transform("-replace", "zz");
		assertEquals("Parameters error.", app.control.getText());
		List<PrivateHelp> help = showing(PrivateHelp.class);
		assertEquals(1, help.size());
		assertTrue(((JLabel) help.get(0).getComponent(0)).getText().contains("<u>This is a Warper"));
		assertTrue(((JLabel) help.get(0).getComponent(0)).getText().contains("-replace</u> - Replaces"));
	}

	@Test
	public void flushWritesAFileOrASlotAndPreviewsTheResult() throws Exception {
		im.setImage(0, whiteAndRed());
		transform("-replace", "0xFFFFFFFF", "0", "0");
		File png = new File(dir.getRoot(), "out.png");
		field("Flush result: ").setText(png.getPath());
		press("Flush!", 0);
		assertEquals("Congrats, you got a new picture!", app.control.getText());
		BufferedImage written = ImageIO.read(png);
		assertEquals(0, written.getRGB(0, 0));
		assertEquals(0xFFFF0000, written.getRGB(1, 0));

		// "#1" targets slot 1 instead of a file path. BufferedImage keeps Object's equals, so the
		// next check asserts that slot 1 holds the same result object.
		field("Flush result: ").setText("#1");
		press("Flush!", 0);
		assertEquals(im.getResultImage(), im.getImage(1));
		assertEquals("Result flushed to slot #1", app.control.getText());

		closeViews();
		press("Preview", 2);
		assertEquals(1, showing(ImageDisplayApp.class).size());
	}

	@Test
	public void helpListsEveryTransformer() throws Exception {
		// Assumes the second menu's first item is the help entry.
		MenuItem item = app.mainframe.getMenuBar().getMenu(1).getItem(0);
		EventQueue.invokeAndWait(() -> item.getActionListeners()[0].actionPerformed(
				new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Help")));
		List<PublicHelp> help = showing(PublicHelp.class);
		assertEquals(1, help.size());
		String text = help.get(0).help.getText();
		// Thirteen, the same count as the flags in MainTest.MODES.
		assertEquals(13, Transformer.transformers.size());
		for (Transformer t : Transformer.transformers.values())
			assertTrue(t.getString(), text.contains("<u>" + t.getString() + "</u> - " + t.help()));
	}
}
