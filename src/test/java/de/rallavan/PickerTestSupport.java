package de.rallavan;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event thread and finds a picker's parts in the order the picker adds them.
 */
public
class PickerTestSupport
{
  public static
  void onEdt( final Runnable step ) throws Throwable
  {
    try
    {
      SwingUtilities.invokeAndWait( step );
    }
    catch( final InvocationTargetException e )
    {
      throw e.getCause();
    }
  }


  public static
  <T> List<T> parts( final Container panel, final Class<T> type )
  {
    final List<T> found = new ArrayList<T>();
    for( final Component component : panel.getComponents() )
    {
      if( type.isInstance( component ) )
      {
        found.add( type.cast( component ) );
      }
    }
    return found;
  }
}
