/*
 * Runs the model as an applet. It adds the resource search paths, builds the model with the
 * applet, and names a window when a parent frame exists. Reset, initialize and stop are forwarded
 * to the model.
 */
package users.br.ahmed.fouriersound_pkg;

public class fouriersoundApplet extends org.colos.ejs.library.LauncherApplet {
    
  static {
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = !(org.opensourcephysics.display.OSPRuntime.appletMode);
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }
  
public void init () {
  super.init();
  
  org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/br/ahmed/");
  org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/br/ahmed/");
  org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/br/ahmed/");
  // With a parent frame, the drawingFrame window is named; without one, the model gets no window
  // name or frame.
  if (getParentFrame()!=null && getParentFrame() instanceof java.awt.Frame) {
    _model = new fouriersound("drawingFrame",getParentFrame(),getCodeBase(),this,null, true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
  } else {
    _model = new fouriersound(null, null, getCodeBase(), this, null, true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
  }
  _simulation.initEmersion();
}
  

public void _reset () { _model._reset(); }
public void _initialize () { _model._initialize(); }
  
  
public void stop () {
  _model._onExit();
}
  
}
