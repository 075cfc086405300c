/*
 * Checks a ColorPicker through its own parts on the event thread, taking spinners, buttons and the
 * text field in the order the picker adds them. It covers the start values, the live preview, what
 * OK and Cancel leave in getColor, the button labels, icons and tool tips, and the laid-out
 * bounds.
 */
package de.rallavan.colorpicker;

import static de.rallavan.PickerTestSupport.onEdt;
import static de.rallavan.PickerTestSupport.parts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

public
class ColorPickerTest
{
  @Test
  public
  void okTakesTheSpinnersAndHides() throws Throwable
  {
    onEdt( () -> {
      final Color original = new Color( 10, 20, 30 );
      final ColorPicker picker = new ColorPicker( original );
      // Spinners 0, 1 and 2 hold red, green and blue, as the start colour 10, 20, 30 shows.
      final List<JSpinner> spinners = parts( picker, JSpinner.class );
      assertEquals( 10, spinners.get( 0 ).getValue() );
      assertEquals( 20, spinners.get( 1 ).getValue() );
      assertEquals( 30, spinners.get( 2 ).getValue() );

      spinners.get( 0 ).setValue( 200 );
      spinners.get( 1 ).setValue( 100 );
      spinners.get( 2 ).setValue( 50 );
      // The text field's background follows the spinners at once, while getColor still returns the
      // very object passed in until OK is pressed.
      assertEquals( new Color( 200, 100, 50 ), parts( picker, JTextField.class ).get( 0 ).getBackground() );
      assertSame( original, picker.getColor() );

      // Button 0 is OK: it takes 200, 100, 50 and hides the picker.
      parts( picker, JButton.class ).get( 0 ).doClick();
      assertEquals( new Color( 200, 100, 50 ), picker.getColor() );
      assertFalse( picker.isVisible() );
    });
  }


  @Test
  public
  void cancelRestoresTheOriginalAndNullStartsWhite() throws Throwable
  {
    onEdt( () -> {
      final Color original = new Color( 10, 20, 30 );
      final ColorPicker picker = new ColorPicker( original );
      parts( picker, JSpinner.class ).get( 0 ).setValue( 99 );
      // Button 1 is Cancel, which drops the edited red value of 99 and keeps the original object.
      parts( picker, JButton.class ).get( 1 ).doClick();
      assertSame( original, picker.getColor() );
      assertFalse( picker.isVisible() );

      // The cast picks the Color constructor; a null colour starts the picker at white.
      assertEquals( Color.WHITE, new ColorPicker( (Color) null ).getColor() );
    });
  }


  @Test
  public
  void buttonsShowLabelsIconsAndToolTips() throws Throwable
  {
    onEdt( () -> {
      final List<JButton> labelled = parts( new ColorPicker( "Yes", "No" ), JButton.class );
      assertEquals( "Yes", labelled.get( 0 ).getText() );
      assertEquals( "No", labelled.get( 1 ).getText() );

      final Icon okIcon = new ImageIcon( new BufferedImage( 8, 8, BufferedImage.TYPE_INT_RGB ) );
      final Icon cancelIcon = new ImageIcon( new BufferedImage( 8, 8, BufferedImage.TYPE_INT_RGB ) );
      final ColorPicker picker = new ColorPicker( okIcon, cancelIcon );
      final List<JButton> buttons = parts( picker, JButton.class );
      assertSame( okIcon, buttons.get( 0 ).getIcon() );
      assertSame( cancelIcon, buttons.get( 1 ).getIcon() );

      // Setting a text label removes the icon the constructor set.
      picker.setButtonOkLabel( "Take" );
      assertNull( buttons.get( 0 ).getIcon() );
      assertEquals( "Take", buttons.get( 0 ).getText() );

      picker.setButtonsToolTip( "take it", "leave it" );
      assertEquals( "take it", buttons.get( 0 ).getToolTipText() );
      assertEquals( "leave it", buttons.get( 1 ).getToolTipText() );
    });
  }


  @Test
  public
  void layoutPlacesThePartsAtTheirConstraints() throws Throwable
  {
    onEdt( () -> {
      final ColorPicker picker = new ColorPicker();
      // The picker sits in no window, so it is sized and laid out by hand; otherwise every part
      // keeps zero bounds.
      picker.setSize( picker.getPreferredSize() );
      picker.doLayout();
      final List<JButton> buttons = parts( picker, JButton.class );
      assertEquals( new Rectangle( 20, 70, 57, 24 ), buttons.get( 0 ).getBounds() );
      // 87 is 20 + 57 plus a gap of 10, and the field's width of 124 is 144 - 20, from the first
      // button's left edge to the second's right edge.
      assertEquals( new Rectangle( 87, 70, 57, 24 ), buttons.get( 1 ).getBounds() );
      assertEquals( 124, parts( picker, JTextField.class ).get( 0 ).getWidth() );
    });
  }
}
