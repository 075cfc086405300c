/*
 * Opens the colour, time and image pickers one after another, each in its own modal dialog on the
 * event thread, and prints what each returns once its dialog has closed.
 */
package de.rallavan.example;

import de.rallavan.colorpicker.ColorPicker;
import de.rallavan.imagepicker.ImagePicker;
import de.rallavan.timepicker.TimePicker;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.sql.Time;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows each picker alone in a modal dialog, one after another, and prints what was chosen:
 * mvn -q test-compile exec:java
 */
public
class PickerExample
{
  public static
  void main( final String[] args ) throws Exception
  {
    // A modal dialog's setVisible keeps events flowing on the event thread and returns only after
    // the dialog is disposed, so the pickers run one at a time.
    SwingUtilities.invokeAndWait( () -> {
      final ColorPicker colorPicker = new ColorPicker( new Color( 255, 128, 0 ) );
      show( "ColorPicker", colorPicker );
      final Color color = colorPicker.getColor();
      System.out.println( "color: " + color.getRed() + "," + color.getGreen() + "," + color.getBlue() );

      final TimePicker timePicker = new TimePicker( Time.valueOf( "12:30:00" ) );
      show( "TimePicker", timePicker );
      System.out.println( "time: " + timePicker.getSqlTime() );

      final ImagePicker imagePicker = new ImagePicker();
      show( "ImagePicker", imagePicker );
      final Image image = imagePicker.getImage();
      // The image is null when none was chosen.
      System.out.println( "image: " + ( image == null ? "none" : image.getWidth( null ) + "x" + image.getHeight( null ) ) );
    });
  }


  /**
   * Returns once the picker has hidden itself and its dialog is gone.
   */
  private static
  void show( final String title, final JPanel picker )
  {
    // The cast picks the JDialog owner constructor, and true makes the dialog modal.
    final JDialog dialog = new JDialog( (JDialog) null, title, true );
    dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    dialog.add( picker );
    // OK and Cancel hide the picker, and this listener turns that into disposing the dialog, which
    // lets setVisible below return.
    picker.addComponentListener( new ComponentAdapter()
    {
      public void componentHidden( final ComponentEvent evt )
      {
        dialog.dispose();
      }
    });
    dialog.pack();
    dialog.setLocationRelativeTo( null );
    dialog.setVisible( true );
  }
}
