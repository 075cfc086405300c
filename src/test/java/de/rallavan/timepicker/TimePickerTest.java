/*
 * Checks a TimePicker on the event thread through its parts: spinners for hours, minutes and
 * seconds, and buttons in the order Now, OK, Cancel. That button order differs from the OK,
 * Cancel, Now order in which the constructors and setButtonsToolTip take their arguments.
 */
package de.rallavan.timepicker;

import static de.rallavan.PickerTestSupport.onEdt;
import static de.rallavan.PickerTestSupport.parts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.sql.Time;
import java.time.LocalTime;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSpinner;

import org.junit.Test;

public class TimePickerTest
{
    @Test
    public void okTakesTheSpinnersAndHides() throws Throwable
    {
        onEdt(() -> {
            TimePicker picker = new TimePicker(Time.valueOf("10:20:30"));
            List<JSpinner> spinners = parts(picker, JSpinner.class);
            // Spinners 0, 1 and 2 are hours, minutes and seconds, as the start time 10:20:30
            // shows.
            assertEquals(10, spinners.get(0).getValue());
            assertEquals(20, spinners.get(1).getValue());
            assertEquals(30, spinners.get(2).getValue());

            spinners.get(0).setValue(14);
            spinners.get(1).setValue(3);
            spinners.get(2).setValue(0);
            // Button 1 is OK; Time prints as hh:mm:ss, so 14, 3 and 0 read back as 14:03:00.
            parts(picker, JButton.class).get(1).doClick();
            assertEquals("14:03:00", picker.getSqlTime().toString());
            assertFalse(picker.isVisible());
        });
    }

    @Test
    public void nowTakesTheWallClockAndHides() throws Throwable
    {
        onEdt(() -> {
            TimePicker picker = new TimePicker(Time.valueOf("10:20:30"));
            // toLocalTime on a Time keeps whole seconds only, so before is cut to whole seconds
            // too. With before at 10:00:00.700 and a click in the same second, chosen is 10:00:00
            // and would otherwise fail the check.
            LocalTime before = LocalTime.now().withNano(0);
            // Button 0 is Now.
            parts(picker, JButton.class).get(0).doClick();
            LocalTime after = LocalTime.now();
            LocalTime chosen = picker.getSqlTime().toLocalTime();
            assertTrue(before + " <= " + chosen + " <= " + after, !chosen.isBefore(before) && !chosen.isAfter(after));
            assertFalse(picker.isVisible());
        });
    }

    @Test
    public void cancelRestoresTheOriginalAndNullStartsAtTheEpoch() throws Throwable
    {
        onEdt(() -> {
            Time original = Time.valueOf("10:20:30");
            TimePicker picker = new TimePicker(original);
            parts(picker, JSpinner.class).get(0).setValue(5);
            // Button 2 is Cancel, which drops the edited hour of 5 and returns the original
            // object.
            parts(picker, JButton.class).get(2).doClick();
            assertSame(original, picker.getSqlTime());
            assertFalse(picker.isVisible());

            // The cast picks the Time constructor; a null time starts at Time(0).
            assertEquals(new Time(0), new TimePicker((Time) null).getSqlTime());
        });
    }

    @Test
    public void buttonsShowLabelsIconsAndToolTipsAndSpinnersTakeColors() throws Throwable
    {
        onEdt(() -> {
            List<JButton> labelled = parts(new TimePicker("Yes", "No", "At once"), JButton.class);
            assertEquals("At once", labelled.get(0).getText());
            assertEquals("Yes", labelled.get(1).getText());
            assertEquals("No", labelled.get(2).getText());

            Icon okIcon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
            Icon cancelIcon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
            Icon nowIcon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
            TimePicker picker = new TimePicker(okIcon, cancelIcon, nowIcon);
            List<JButton> buttons = parts(picker, JButton.class);
            assertSame(nowIcon, buttons.get(0).getIcon());
            assertSame(okIcon, buttons.get(1).getIcon());
            assertSame(cancelIcon, buttons.get(2).getIcon());

            picker.setButtonsToolTip("take it", "leave it", "take the clock");
            assertEquals("take the clock", buttons.get(0).getToolTipText());
            assertEquals("take it", buttons.get(1).getToolTipText());
            assertEquals("leave it", buttons.get(2).getToolTipText());

            // The first argument sets the text field backgrounds and the second the foregrounds;
            // the second call's null background leaves blue in place while red replaces yellow.
            picker.setSpinnerColors(Color.BLUE, Color.YELLOW);
            picker.setSpinnerColors(null, Color.RED);
            for(JSpinner spinner : parts(picker, JSpinner.class))
            {
                // The colours are read from the editor's text field, which assumes each spinner's
                // editor is a DefaultEditor.
                JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();
                assertEquals(Color.BLUE, editor.getTextField().getBackground());
                assertEquals(Color.RED, editor.getTextField().getForeground());
            }
        });
    }
}
