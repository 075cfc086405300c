/*
 * Checks an ImagePicker whose buttons are Load, OK and Cancel in that order, with real files
 * written into a temporary folder. Load opens a modal file chooser, so the load helper presses it
 * from the test thread, finds the chooser, answers it and waits, while the other steps run
 * straight on the event thread.
 */
package de.rallavan.imagepicker;

import static de.rallavan.PickerTestSupport.onEdt;
import static de.rallavan.PickerTestSupport.parts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public
class ImagePickerTest
{
  @Rule
  public final TemporaryFolder m_folder = new TemporaryFolder();


  @Test
  public
  void loadThenOkTakesTheChosenImage() throws Throwable
  {
    // A 3 by 2 PNG, so the width and height read back after OK prove this file was loaded.
    final File png = m_folder.newFile( "small.png" );
    ImageIO.write( new BufferedImage( 3, 2, BufferedImage.TYPE_INT_RGB ), "png", png );
    final ImagePicker picker = new ImagePicker();
    // load runs on the test thread, not inside onEdt, because it waits on the event thread and
    // invokeAndWait cannot be called from that thread.
    load( picker, chooser -> choose( chooser, png ) );
    onEdt( () -> {
      assertTrue( picker.isVisible() );
      parts( picker, JButton.class ).get( 1 ).doClick();
      assertEquals( 3, picker.getImage().getWidth( null ) );
      assertEquals( 2, picker.getImage().getHeight( null ) );
      assertFalse( picker.isVisible() );
    });
  }


  @Test
  public
  void aFileThatIsNoImageOrACancelledChooserKeepsTheImage() throws Throwable
  {
    final File text = m_folder.newFile( "notes.txt" );
    Files.write( text.toPath(), "no image here".getBytes( "UTF-8" ) );
    final Image given = new BufferedImage( 4, 4, BufferedImage.TYPE_INT_RGB );
    final ImagePicker picker = new ImagePicker( given );
    // A file holding text instead of image data leaves the given image in place.
    load( picker, chooser -> choose( chooser, text ) );
    assertSame( given, picker.getImage() );
    // Cancelling the chooser keeps it too, and OK afterwards returns the same object.
    load( picker, chooser -> chooser.cancelSelection() );
    onEdt( () -> {
      parts( picker, JButton.class ).get( 1 ).doClick();
      assertSame( given, picker.getImage() );
    });
  }


  @Test
  public
  void okKeepsAndCancelRestoresTheImage() throws Throwable
  {
    onEdt( () -> {
      final Image given = new BufferedImage( 4, 4, BufferedImage.TYPE_INT_RGB );
      final ImagePicker cancelled = new ImagePicker( given );
      parts( cancelled, JButton.class ).get( 2 ).doClick();
      assertSame( given, cancelled.getImage() );
      assertFalse( cancelled.isVisible() );

      final ImagePicker taken = new ImagePicker( given );
      parts( taken, JButton.class ).get( 1 ).doClick();
      assertSame( given, taken.getImage() );
      assertFalse( taken.isVisible() );

      // With no image at all, OK returns null.
      final ImagePicker empty = new ImagePicker();
      parts( empty, JButton.class ).get( 1 ).doClick();
      assertNull( empty.getImage() );
    });
  }


  private static
  void choose( final JFileChooser chooser, final File file )
  {
    chooser.setSelectedFile( file );
    chooser.approveSelection();
  }


  /**
   * Presses Load, waits for its file chooser to show, answers it and waits until Load is done.
   */
  private static
  void load( final ImagePicker picker, final Consumer<JFileChooser> answer ) throws Throwable
  {
    // invokeLater rather than onEdt, because the click blocks until the chooser is answered; the
    // FutureTask lets the test wait for the click and receive any exception it threw.
    final FutureTask<Void> pressed = new FutureTask<Void>( () -> parts( picker, JButton.class ).get( 0 ).doClick(), null );
    SwingUtilities.invokeLater( pressed );
    // A one-element array lets the lambda below store the chooser it finds.
    final JFileChooser[] chooser = new JFileChooser[1];
    final long deadline = System.currentTimeMillis() + 10000;
    while( chooser[0] == null )
    {
      // Polling every 50 milliseconds, the test fails once 10 seconds pass without a chooser.
      assertTrue( "no file chooser showed", System.currentTimeMillis() < deadline );
      Thread.sleep( 50 );
      // While the modal chooser is up, the event thread still runs these invokeAndWait steps, so
      // the search can scan the showing dialogs for a JFileChooser in their content panes.
      onEdt( () -> {
        for( final Window window : Window.getWindows() )
        {
          if( window.isShowing() && window instanceof JDialog )
          {
            for( final JFileChooser showing : parts( ( (JDialog) window ).getContentPane(), JFileChooser.class ) )
            {
              chooser[0] = showing;
            }
          }
        }
      });
    }
    onEdt( () -> answer.accept( chooser[0] ) );
    // Waits up to 10 seconds for the click to finish; a timeout or a failure inside the click ends
    // the test.
    pressed.get( 10, TimeUnit.SECONDS );
  }
}
