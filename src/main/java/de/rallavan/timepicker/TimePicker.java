/*
 * A fixed-size Swing panel that lets the user pick a time of day with hour, minute and second
 * spinners and close the pick with Now, Ok or Cancel buttons. Every constructor stores the
 * starting time and the button labels or icons, then calls init, which builds the spinners from
 * that time and wires each button to its handler. Each handler writes a result into m_currentTime
 * and hides the panel with setVisible(false). The caller then reads the result through getSqlTime.
 * The label, icon, tooltip and color setters change the components that init created.
 */
package de.rallavan.timepicker;

import de.rallavan.pickerlayout.AbsoluteConstraints;
import de.rallavan.pickerlayout.AbsoluteLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.plaf.BorderUIResource;

public class TimePicker
    extends JPanel
{
    private static final Font smallFont = new Font("Dialog", Font.PLAIN, 10);
    private static final Font largeFont = new Font("Dialog", Font.PLAIN, 12);
    private static final Insets insets = new Insets(2, 2, 2, 2);
    private static final String okLabelDefault = "Ok";
    private static final String cancelLabelDefault = "Cancel";
    private static final String nowLabelDefault = "Now";
    private static final Dimension buttonSize = new Dimension(60, 24);
    private static final Color textBackgroundDefault = new Color(255, 255, 255);
    private static final Color textForegroundDefault = new Color(0, 0, 0);

    /**
     * Result returned by getSqlTime. It starts as the same object as m_originalTime, onNow and
     * onOk replace it with a new Time, and onCancel points it back at the original.
     */
    private Time m_currentTime = null;
    /**
     * Value that Cancel restores. It is never null after construction, because a null time
     * argument becomes new Time(0).
     */
    private Time m_originalTime = null;
    private JSpinner m_hours = null;
    private JSpinner m_minutes = null;
    private JSpinner m_seconds = null;
    /**
     * Colors applied to the spinner text fields. init resets them to the white and black defaults,
     * and setSpinnerColors changes them afterwards.
     */
    private Color m_textBackground = null;
    private Color m_textForeground = null;
    private JButton m_okButton = null;
    private String m_okLabel = null;
    private String m_okToolTip = null;
    private Icon m_okIcon = null;
    private JButton m_cancelButton = null;
    private String m_cancelLabel = null;
    private String m_cancelToolTip = null;
    private Icon m_cancelIcon = null;
    private JButton m_nowButton = null;
    private String m_nowLabel = null;
    private String m_nowToolTip = null;
    private Icon m_nowIcon = null;

    /**
     * new Time(0) is the epoch instant, so the spinners show that instant in the default time
     * zone. For example, a UTC zone shows 0:00:00 and a UTC+1 zone shows 1:00:00.
     */
    public TimePicker()
    {
        m_originalTime = new Time(0);
        m_currentTime = m_originalTime;
        m_okLabel = okLabelDefault;
        m_cancelLabel = cancelLabelDefault;
        m_nowLabel = nowLabelDefault;
        init();
    }

    public TimePicker(String okLabel, String cancelLabel, String nowLabel)
    {
        m_originalTime = new Time(0);
        m_currentTime = m_originalTime;
        m_okLabel = okLabel;
        m_cancelLabel = cancelLabel;
        m_nowLabel = nowLabel;
        init();
    }

    /**
     * A non-null icon wins over the default label in init, so that button shows only the icon.
     */
    public TimePicker(Icon okIcon, Icon cancelIcon, Icon nowIcon)
    {
        m_originalTime = new Time(0);
        m_currentTime = m_originalTime;
        m_okLabel = okLabelDefault;
        m_cancelLabel = cancelLabelDefault;
        m_nowLabel = nowLabelDefault;
        m_okIcon = okIcon;
        m_cancelIcon = cancelIcon;
        m_nowIcon = nowIcon;
        init();
    }

    /**
     * A null time falls back to new Time(0), so m_originalTime and m_currentTime are never null.
     */
    public TimePicker(Time time)
    {
        if(time == null)
            m_originalTime = new Time(0);
        else
            m_originalTime = time;
        m_currentTime = m_originalTime;
        m_okLabel = okLabelDefault;
        m_cancelLabel = cancelLabelDefault;
        m_nowLabel = nowLabelDefault;
        init();
    }

    public TimePicker(Time time, String okLabel, String cancelLabel, String nowLabel)
    {
        if(time == null)
            m_originalTime = new Time(0);
        else
            m_originalTime = time;
        m_currentTime = m_originalTime;
        m_okLabel = okLabel;
        m_cancelLabel = cancelLabel;
        m_nowLabel = nowLabel;
        init();
    }

    public TimePicker(Time time, Icon okIcon, Icon cancelIcon, Icon nowIcon)
    {
        if(time == null)
            m_originalTime = new Time(0);
        else
            m_originalTime = time;
        m_currentTime = m_originalTime;
        m_okLabel = okLabelDefault;
        m_cancelLabel = cancelLabelDefault;
        m_nowLabel = nowLabelDefault;
        m_okIcon = okIcon;
        m_cancelIcon = cancelIcon;
        m_nowIcon = nowIcon;
        init();
    }

    /**
     * Returns the current time setting of the TimePicker dialog as sql.Time
     * Call this after the dialogs return
     * 
     * @return sql.Time of current TimePicker Setting.
     */
    public Time getSqlTime()
    {
        // Returns the stored object itself. Without Now or Ok, or after Cancel, this is the same
        // Time instance the constructor received.
        return m_currentTime;
    }

    public void setButtonOkLabel(String label)
    {
        // The icon is cleared so that the new text is what the button shows.
        m_okLabel = label;
        m_okIcon = null;
        m_okButton.setIcon(m_okIcon);
        m_okButton.setText(m_okLabel);
    }

    public void setButtonCancelLabel(String label)
    {
        m_cancelLabel = label;
        m_cancelIcon = null;
        m_cancelButton.setIcon(m_cancelIcon);
        m_cancelButton.setText(m_cancelLabel);
    }

    public void setButtonNowLabel(String label)
    {
        m_nowLabel = label;
        m_nowIcon = null;
        m_nowButton.setIcon(m_nowIcon);
        m_nowButton.setText(m_nowLabel);
    }

    public void setButtonOkIcon(Icon icon)
    {
        // Reset text label
        m_okIcon = icon;
        m_okLabel = okLabelDefault;
        if(m_okIcon == null)
        {
            m_okButton.setText(m_okLabel);
            m_okButton.setIcon(m_okIcon);
        }
        else
        {
            m_okButton.setText("");
            m_okButton.setIcon(m_okIcon);
        }
    }

    public void setButtonCancelIcon(Icon icon)
    {
        // Reset text label
        m_cancelIcon = icon;
        m_cancelLabel = cancelLabelDefault;
        if(m_cancelIcon == null)
        {
            m_cancelButton.setText(m_cancelLabel);
            m_cancelButton.setIcon(m_cancelIcon);
        }
        else
        {
            m_cancelButton.setText("");
            m_cancelButton.setIcon(m_cancelIcon);
        }
    }

    public void setButtonNowIcon(Icon icon)
    {
        // Reset text label
        m_nowIcon = icon;
        m_nowLabel = nowLabelDefault;
        if(m_nowIcon == null)
        {
            m_nowButton.setText(m_nowLabel);
            m_nowButton.setIcon(m_nowIcon);
        }
        else
        {
            m_nowButton.setText("");
            m_nowButton.setIcon(m_nowIcon);
        }
    }

    /********************* Tooltips ********************/

    public void setButtonOkToolTip(String toolTip)
    {
        // Tooltips are kept in fields and pushed straight to the button, which exists because
        // every constructor runs init first.
        m_okToolTip = toolTip;
        m_okButton.setToolTipText(m_okToolTip);
    }

    public void setButtonCancelToolTip(String toolTip)
    {
        m_cancelToolTip = toolTip;
        m_cancelButton.setToolTipText(m_cancelToolTip);
    }

    public void setButtonNowToolTip(String toolTip)
    {
        m_nowToolTip = toolTip;
        m_nowButton.setToolTipText(m_nowToolTip);
    }

    public void setButtonsToolTip(String ok, String cancel, String now)
    {
        m_okToolTip = ok;
        m_cancelToolTip = cancel;
        m_nowToolTip = now;
        m_okButton.setToolTipText(m_okToolTip);
        m_cancelButton.setToolTipText(m_cancelToolTip);
        m_nowButton.setToolTipText(m_nowToolTip);
    }

    /**
     * Sets the spinner colors
     * 
     * @param background
     *            Color of spinner background
     * @param foreground
     *            Color of spinner text
     */
    public void setSpinnerColors(Color background, Color foreground)
    {
        if(background != null)
            m_textBackground = background;
        if(foreground != null)
            m_textForeground = foreground;
        helpFormatingSpinner(m_hours);
        helpFormatingSpinner(m_minutes);
        helpFormatingSpinner(m_seconds);
    }

    private void init()
    {

        m_textBackground = textBackgroundDefault;
        m_textForeground = textForegroundDefault;

        setLayout(new AbsoluteLayout());
        // The same 161 by 100 size serves as minimum, maximum and preferred size, which keeps the
        // panel at one fixed size.
        setMinimumSize(new Dimension(161, 100));
        setMaximumSize(getMinimumSize());
        setPreferredSize(getMinimumSize());
        setBorder(new BorderUIResource.EtchedBorderUIResource());

        // Splits the time into calendar fields in the default time zone, the same zone onNow reads
        // its clock fields in.
        GregorianCalendar gregTime = new GregorianCalendar();
        gregTime.setTime(m_currentTime);

        // Set up the spinners for time

        SpinnerNumberModel spinnerHoursModel = new SpinnerNumberModel(gregTime.get(Calendar.HOUR_OF_DAY), 0, 23, 1);
        m_hours = new JSpinner(spinnerHoursModel);
        m_hours.setFont(smallFont);
        helpFormatingSpinner(m_hours);
        add(m_hours, new AbsoluteConstraints(20, 10, 37, -1));

        // Minutes and seconds both use bounds 0 to 59, matching the calendar field ranges.
        SpinnerNumberModel spinnerMinutesModel = new SpinnerNumberModel(gregTime.get(Calendar.MINUTE), 0, 59, 1);
        m_minutes = new JSpinner(spinnerMinutesModel);
        m_minutes.setFont(smallFont);
        helpFormatingSpinner(m_minutes);
        add(m_minutes, new AbsoluteConstraints(63, 10, 37, -1));

        SpinnerNumberModel spinnerSecondsModel = new SpinnerNumberModel(gregTime.get(Calendar.SECOND), 0, 59, 1);
        m_seconds = new JSpinner(spinnerSecondsModel);
        m_seconds.setFont(smallFont);
        helpFormatingSpinner(m_seconds);
        add(m_seconds, new AbsoluteConstraints(106, 10, 37, -1));

        // NOW Button
        m_nowButton = new JButton();
        if(m_nowIcon == null)
            m_nowButton.setText(m_nowLabel);
        else
            m_nowButton.setIcon(m_nowIcon);
        m_nowButton.setFont(largeFont);
        m_nowButton.setMargin(insets);
        m_nowButton.setMaximumSize(buttonSize);
        m_nowButton.setMinimumSize(buttonSize);
        m_nowButton.setPreferredSize(buttonSize);
        m_nowButton.setDefaultCapable(true);
        m_nowButton.setSelected(true);
        // The anonymous listener only forwards to onNow so that the handler stays a private
        // method. Ok and Cancel are wired the same way.
        m_nowButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                onNow(evt);
            }
        });
        add(m_nowButton, new AbsoluteConstraints(20, 40, 124, -1));

        // Ok Button
        m_okButton = new JButton();
        if(m_okIcon == null)
            m_okButton.setText(m_okLabel);
        else
            m_okButton.setIcon(m_okIcon);
        m_okButton.setFont(largeFont);
        m_okButton.setMargin(insets);
        m_okButton.setMaximumSize(buttonSize);
        m_okButton.setMinimumSize(buttonSize);
        m_okButton.setPreferredSize(buttonSize);
        m_okButton.setDefaultCapable(true);
        m_okButton.setSelected(true);
        m_okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                onOk(evt);
            }
        });
        add(m_okButton, new AbsoluteConstraints(20, 70, 57, -1));

        // cancel Button
        m_cancelButton = new JButton();
        if(m_cancelIcon == null)
            m_cancelButton.setText(m_cancelLabel);
        else
            m_cancelButton.setIcon(m_cancelIcon);
        m_cancelButton.setFont(largeFont);
        m_cancelButton.setMargin(insets);
        m_cancelButton.setMaximumSize(buttonSize);
        m_cancelButton.setMinimumSize(buttonSize);
        m_cancelButton.setPreferredSize(buttonSize);
        m_cancelButton.setDefaultCapable(true);
        m_cancelButton.setSelected(true);
        m_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                onCancel(evt);
            }
        });
        add(m_cancelButton, new AbsoluteConstraints(87, 70, 57, -1));
    }

    /**
     * Takes the current clock time rather than the spinner values, and leaves the spinners
     * unchanged. The fields come from one calendar instance, so they form one snapshot. The parts
     * are joined without zero padding; for example, 9:05:07 is built as "9:5:7" before
     * Time.valueOf parses it.
     */
    private void onNow(ActionEvent evt)
    {
        GregorianCalendar gregCal = new GregorianCalendar();
        m_currentTime = Time.valueOf(new StringBuffer(String.valueOf(gregCal.get(Calendar.HOUR_OF_DAY))).append(":")
                .append(gregCal.get(Calendar.MINUTE)).append(":").append(gregCal.get(Calendar.SECOND)).toString());
        // Hiding the panel signals that a choice was made, and the caller then reads getSqlTime.
        setVisible(false);
    }

    /**
     * Restores the original object, which also discards any result that an earlier Now or Ok
     * wrote.
     */
    private void onCancel(ActionEvent evt)
    {
        m_currentTime = m_originalTime;
        setVisible(false);
    }

    /**
     * Reads the values held by the spinner models, which stay within 0 to 23 and 0 to 59. For
     * example, spinners at 14, 3 and 0 give "14:3:0", which becomes 14:03:00.
     */
    private void onOk(ActionEvent evt)
    {
        m_currentTime = Time.valueOf(new StringBuffer().append(m_hours.getValue()).append(":").append(
                m_minutes.getValue()).append(":").append(m_seconds.getValue()).toString());
        setVisible(false);
    }

    /**
     * Only a JSpinner.DefaultEditor exposes a text field, so any other editor is left as it is.
     * Colors go on the text field, which is the part that displays the number.
     */
    private void helpFormatingSpinner(JSpinner spinner)
    {
        JComponent editor = spinner.getEditor();
        if(editor instanceof JSpinner.DefaultEditor)
        {
            JFormattedTextField textField = ((JSpinner.DefaultEditor) editor).getTextField();
            textField.setBackground(m_textBackground);
            textField.setForeground(m_textForeground);
        }
    }
}
