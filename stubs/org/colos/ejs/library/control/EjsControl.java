/*
 * Stand-in for the EJS library's view base class, which no registry serves: a working replacement
 * that holds the view's variables, its elements and the targets of their actions, and passes a
 * user's change of an element on to the model.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class EjsControl {
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static int defaultScreen = -1;

  private final Simulation simulation;
  private final String windowName;
  private final Frame frame;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Value> variables = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** A view variable's value. */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }

  /**
   * @param windowName the window that opens none of its own, its content being for the caller
   * @param frame the caller's frame that holds that content, or null
   */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
    this.windowName = windowName;
    this.frame = frame;
  }

  /** Runs a task on the event thread and waits for it. */
  public static void onEventThread(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) { task.run(); return; }
    try { SwingUtilities.invokeAndWait(task); }
    catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
    catch (InvocationTargetException exc) {
      throw unchecked(exc.getCause());
    }
  }

  /** What a task or a called method threw, as it was if it was unchecked. */
  private static RuntimeException unchecked(Throwable cause) {
    return cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** The bounds of the screen given by setDefaultScreen, or null for the usual one. */
  public static Rectangle getDefaultScreenBounds() {
    if (defaultScreen < 0 || GraphicsEnvironment.isHeadless()) return null;
    var screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    return defaultScreen < screens.length ? screens[defaultScreen].getDefaultConfiguration().getBounds() : null;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** The store is empty until the first propagateValues: there is nothing else to prepare. */
  public void initialize() { }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Images not found on the search paths are looked for under this codebase. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toExternalForm()); }

  /** The elements have no menu entries: there is no menu to add them to. */
  public void addElementsMenuEntries() { }

  public void addListener(String variable, String call) {
    listeners.computeIfAbsent(variable, v -> new ArrayList<>()).add(call);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    if (element instanceof ControlFrame && name.equals(windowName) && frame != null) ((ControlFrame) element).embed();
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) { return elements.get(name).getComponent(); }

  public abstract void propagateValues();

  public abstract void blockVariable(String name);

  public abstract void read(String name);

  /** Copies the model's variables into the store, then each element takes their new values. */
  public void update() {
    onEventThread(() -> {
      propagateValues();
      for (ControlElement element : elements.values()) element.refresh();
    });
  }

  /** Shows the windows that wait for the first reset. */
  public void reset() {
    onEventThread(() -> {
      for (ControlElement element : elements.values()) {
        if (element instanceof ControlFrame) ((ControlFrame) element).resetDone();
      }
    });
  }

  public void dispose() {
    onEventThread(() -> {
      for (ControlElement element : elements.values()) {
        if (element instanceof ControlFrame) ((ControlFrame) element).dispose();
      }
    });
  }

  public boolean isApplet() { return simulation.getModel()._isApplet(); }

  // The store of view variables

  public void setValue(String name, double value) { variables.put(name, new Value(value)); }

  public void setValue(String name, int value) { variables.put(name, new Value(value)); }

  public void setValue(String name, boolean value) { variables.put(name, new Value(value)); }

  public void setValue(String name, Object value) { variables.put(name, new Value(value)); }

  public Value getValue(String name) { return variables.get(name); }

  public double getDouble(String name) { return ((Number) getObject(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) getObject(name)).intValue(); }

  public boolean getBoolean(String name) { return (Boolean) getObject(name); }

  public Object getObject(String name) { return variables.get(name).getObject(); }

  boolean isVariable(String name) { return variables.containsKey(name); }

  /** A user's change of a variable: it is blocked, stored and handed to its listeners. */
  void userChange(String variable, Object value) {
    if (!updateSimulation) return;
    blockVariable(variable);
    variables.put(variable, new Value(value));
    for (String call : listeners.getOrDefault(variable, List.of())) invoke(call);
  }

  /** Runs a call such as target.method() or method("text"); with no target, on the simulation. */
  Object invoke(String call) {
    Matcher m = CALL.matcher(call.trim());
    if (!m.matches()) throw new IllegalArgumentException("Not a method call: " + call);
    Object target = m.group(1) == null ? simulation : targets.get(m.group(1));
    if (target == null) throw new IllegalArgumentException("No target named " + m.group(1));
    Object[] args = m.group(3) == null ? new Object[0] : new Object[] {m.group(3)};
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.length) {
        try {
          method.setAccessible(true);
          return method.invoke(target, args);
        } catch (IllegalAccessException exc) {
          throw new IllegalStateException(exc);
        } catch (InvocationTargetException exc) {
          throw unchecked(exc.getCause());
        }
      }
    }
    throw new IllegalArgumentException("No method " + call);
  }
}
