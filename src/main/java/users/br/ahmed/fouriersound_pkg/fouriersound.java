/*
 * Builds a sound wave from a base frequency, nine sine and cosine harmonics and a constant offset,
 * plots 500 samples of it over a 10 ms axis, and feeds the same coefficients to a sound generator.
 * _resetModel allocates the coefficient and sample arrays. _initialization1 then fills the time
 * axis and calls setFourier, which every slider, note button and frequency control also calls.
 * Each control writes a bound field, copies it into sin or cos or pushes it to the generator, then
 * redraws through setFourier. _common_initialization and the constructors set up paths and create
 * the simulation, which owns the view and the run loop.
 */
package users.br.ahmed.fouriersound_pkg;

import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;

public class fouriersound extends Model { // Model

/**
 * Base frequency in Hz; note buttons replace it from bf, the octave buttons halve or double it,
 * and each change is pushed to sound before redrawing.
 */
public double frequence=215.21800000000002;
public double amplitude=1.5;
/**
 * Generator built from the initial frequency and amplitude; _resetModel replaces it with a fresh
 * instance on every reset.
 */
public fkh.SoundGenerator sound = new fkh.SoundGenerator(frequence,amplitude);
public boolean splay = true;
public int npt=500;

public double pi=Math.PI;
public double omega = 2*pi*frequence;
/**
 * Half-height of the plot; the panel's lower bound is -ymax, which is -20 by default.
 */
public double  ymax =20;
public double t=0;
/**
 * Width of the plotted time axis; with npt = 500 the sample spacing is 10/500 = 0.02.
 */
public double tmax=10;
public double dt=5E-4;
/**
 * Length of sin and cos; setFourier sums harmonics 1 to n-1, so 10 gives nine harmonics plus the
 * offset in cos[0].
 */
public int n=10;

/**
 * Sine coefficient per harmonic index; setFourier's sum never reads index 0.
 */
public double [] sin;
public double [] cos;
/**
 * One row per sample: column 0 holds the time value, column 1 the scaled sum.
 */
public double [][] wave;

/**
 * Slider values for the sine terms, copied into sin[1..9] by the sliders drag actions; s1 starts
 * at 1 to match sin[1] = 1 in _initialization1.
 */
public double s1=1;
public double s2=0.0;
public double s3=0.0;
public double s4=0.0;
public double s5=0.0;
public double s6=0.0;
public double s7=0.0;
public double s8=0.0;
public double s9=0.0;
/**
 * Slider values for the cosine terms; c0 is the offset copied into cos[0].
 */
public double c0=0.0;
public double c1=0.0;
public double c2=0.0;
public double c3=0.0;
public double c4=0.0;
public double c5=0.0;
public double c6=0.0;
public double c7=0.0;
public double c8=0.0;
public double c9=0.0;
/**
 * Twelve note frequencies in Hz, filled by _resetModel and indexed by setnote.
 */
public double[]bf;
public int bfid=0;





// Flags
private boolean _isEnabled_initialization1  = true;
private boolean _isEnabled_evolution1  = true;

static {
  // Runs once at class load, before any model instance exists.
  org.opensourcephysics.tools.ToolForData.setTool(new org.opensourcephysics.tools.ToolForDataFull());
}

/**
 * Enables or disables the initialization or evolution page by name; any other name only prints a
 * warning and changes nothing.
 */
public void _setPageEnabled (String pageName, boolean value) {
  boolean found = false;
  if ("Init Page".equals(pageName)) { found=true; _isEnabled_initialization1 = value; }
  if ("Evol Page".equals(pageName)) { found=true; _isEnabled_evolution1 = value; }
  if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
}

//==============================================================
// Sets the time axis of the wave and computes its first shape
//==============================================================
public void _initialization1() { 

  // Starts with a pure fundamental, matching s1 = 1; sin must already be allocated by _resetModel.
  sin[1]=1;
  
  double dx=tmax/npt;
  
  // Column 0 gets evenly spaced times 0, 0.02, ..., 9.98, so the last sample stops one step short
  // of tmax.
  for (int i=0; i<npt;i++){
	
	wave[i][0]=i*dx; 
	
  }



// Computes column 1 and updates the generator, so the first frame already shows the wave.
setFourier();
}


//==============================================================
// Advances the time by one step
//==============================================================

public void _evolution1() {
// Only the clock moves each step; the wave shape changes only through the control actions.
t=t+dt; 
}



//======================================================
public void setFourier(){
omega = 2*pi*frequence /1000.0 ;



for(int i=0; i<npt; i++){
	// Each sample's sum starts from the constant term, with the field y as accumulator.
	y=cos[0];
  for(int j=1; j< n; j++){
    // Adds harmonic j at j times the base frequency; with only sin[1] = 1 the result is
    // sin(omega*t).
    y+= sin[j] * Math.sin(omega*j * wave[i][0]) +  cos[j] * Math.cos (omega *j * wave[i][0]) ;
    
   

	
	} 
	 // Scales by amplitude, so the default pure fundamental peaks at 1.5.
	 wave[i][1]=y*amplitude;
 
} 

// While splay is true the generator is stopped here; only when it is false are the new
// coefficients sent to it.
if(splay){sound.stop();}
else{
sound.setFourier(sin,cos);


}

}

//=======================================================================
public void setnote(int noteIndex){
// noteIndex must be 0..11, because bf holds exactly twelve entries.
frequence=bf[noteIndex] ;
// The generator gets the new base before the redraw, so sound and plot use the same frequency.
sound.setBaseFrequency(frequence);

setFourier();
} 


/**
 * Accumulator used by setFourier's loop; as a field it keeps the last sample's value between
 * calls.
 */
double y; 







public double _method_for_plottingPanel_minimumY() {
 return -ymax ; 

}

/**
 * Each sine drag action copies its bound slider value into the harmonic of sin with the same
 * number, then redraws.
 */
public void _method_for_sliders1_dragaction() {
 sin[1]=s1;
 setFourier(); 
}

public void _method_for_sliders2_dragaction() {
 sin[2]=s2; 
 setFourier();
}

public void _method_for_sliders3_dragaction() {
 sin[3]=s3; 
 setFourier();
}

public void _method_for_sliders4_dragaction() {
 sin[4]=s4; 
 setFourier();
}

public void _method_for_sliders5_dragaction() {
 sin[5]=s5; 
 setFourier();
}

public void _method_for_sliders6_dragaction() {
 sin[6]=s6; 
 setFourier();
}

public void _method_for_sliders7_dragaction() {
 sin[7]=s7; 
 setFourier();
}

public void _method_for_sliders8_dragaction() {
 sin[8]=s8; 
 setFourier();
}

public void _method_for_sliders9_dragaction() {
 sin[9]=s9; 
 setFourier();
}


/**
 * The slider2 and sliders12 to sliders92 actions do the same for cos, with slider2 setting the
 * constant term cos[0].
 */
public void _method_for_slider2_dragaction() {
 cos[0]=c0; 
 setFourier();
}

public void _method_for_sliders12_dragaction() {
 cos[1]=c1; 
 setFourier();
}

public void _method_for_sliders22_dragaction() {
 cos[2]=c2; 
 setFourier();
}

public void _method_for_sliders32_dragaction() {
 cos[3]=c3; 
 setFourier();
}

public void _method_for_sliders42_dragaction() {
 cos[4]=c4; 
 setFourier();
}

public void _method_for_sliders52_dragaction() {
 cos[5]=c5; 
 setFourier();
}

public void _method_for_sliders62_dragaction() {
 cos[6]=c6; 
 setFourier();
}

public void _method_for_sliders72_dragaction() {
 cos[7]=c7; 
 setFourier();
}

public void _method_for_sliders82_dragaction() {
 cos[8]=c8; 
 setFourier();
}

public void _method_for_sliders92_dragaction() {
 cos[9]=c9; 
 setFourier();
}


/**
 * The halve button is active only above 200 Hz, so halving never goes below 100 Hz; from C, 262
 * becomes 131.
 */
public boolean _method_for_button14_enabled() {
   return  frequence>200.0; 
 

}

public void _method_for_button14_action() {
 frequence=frequence/2;
sound.setBaseFrequency(frequence);
 setFourier();
}



/**
 * Each note button passes its place in the octave, 0 for C up to 11 for B, so button10 (A) gives
 * bf[9] = 440 Hz.
 */
public void _method_for_button_action() {
setnote(0);
}

public void _method_for_button2_action() {
setnote(1);
}

public void _method_for_button3_action() {
setnote(2);
}

public void _method_for_button4_action() {
setnote(3);
}

public void _method_for_button5_action() {
setnote(4);
}

public void _method_for_button6_action() {
setnote(5);
}

public void _method_for_button7_action() {
setnote(6);
}

public void _method_for_button8_action() {
setnote(7);
}

public void _method_for_button9_action() {
setnote(8);
}

public void _method_for_button10_action() {
setnote(9);
}

public void _method_for_button11_action() {
setnote(10);
}

public void _method_for_button12_action() {
setnote(11);
}


/**
 * Doubling is allowed only below 2000 Hz, so one press gives at most just under 4000 Hz; 440
 * becomes 880.
 */
public boolean _method_for_button13_enabled() {
  return frequence<2000; 
}

public void _method_for_button13_action() {
frequence=frequence*2;
sound.setBaseFrequency(frequence);
setFourier();
}


/**
 * Stops the current generator before the reset replaces sound with a new instance.
 */
public void _method_for_buttonreset_action() {
sound.stop();
_reset();
}

/**
 * The frequency and the coefficients are pushed before play so that playback starts with the
 * current wave.
 */
public void _method_for_playPauseButton_actionOn() {
sound.setBaseFrequency(frequence);
sound.setFourier(sin,cos);
sound.play();
_play();
}

/**
 * Pauses the sound and the simulation clock together, the reverse of the play action.
 */
public void _method_for_playPauseButton_actionOff() {
sound.pause();
_pause();
}

/**
 * The slider and the field are bound to frequence, so this action only updates the generator and
 * redraws.
 */
public void _method_for_sliderf_dragaction() {
sound.setBaseFrequency(frequence);
setFourier();
}

public void _method_for_fieldf_action() {
sound.setBaseFrequency(frequence);
setFourier();
}

/**
 * Amplitude changes both the playback level and the plotted scale.
 */
public void _method_for_slidera_dragaction() {
sound.setAmplitude(amplitude);
setFourier();
}


private ExternalAppsHandler _external = new ExternalAppsHandler(this);


public static String _getEjsModel () { return "/users/br/ahmed/fouriersound.xml"; }

public static String _getModelDirectory () { return "users/br/ahmed/"; }

public static java.awt.Dimension _getEjsAppletDimension () { return new java.awt.Dimension(847,564); }

public static java.util.Set<String> _getEjsResources() {
  java.util.HashSet<String> list = new java.util.HashSet<String>();
  list.add("/data/f2.gif");list.add("/data/reset.gif");list.add("/data/play.gif");list.add("/data/c.gif");list.add("/data/fkhSoundGenerator.jar");list.add("/data/Pause.gif");list.add("/data/c#.gif");
  return list;
}

/**
 * -_lookAndFeel takes the next argument as the look and feel, and the decorate flags choose the
 * window decoration passed with it; the look is applied only if one was named.
 */
public static boolean _common_initialization (String[] _args) {
  String __look=null;
  boolean dec = true;
  if (_args!=null) {
    for (int i=0; i<_args.length; i++) {
      // Check first the 'private' flags
      if (_args[i].equals("-_lookAndFeel")) { i++; __look = _args[i];}
      else if (_args[i].equals("-_decorateWindows"))     { dec=true;}
      else if (_args[i].equals("-_doNotDecorateWindows")){ dec=false;}
      
    }
  }
  if (__look!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(dec,__look);

  org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/br/ahmed/");
  boolean path_to_library_defined = false;
  // Now attempt to setup the pathToLibrary if necessary
  try { 
    // Whether or not the osp_ejs property is present, the library path ends up set to the same
    // directory.
    if (System.getProperty("osp_ejs")!=null) {
      path_to_library_defined = true;
      Simulation.setPathToLibrary("D:/EJS_4.2.7/bin/config/");
    }
  } catch (Exception exc) { path_to_library_defined = false; }
  // Now recover the default screen
  try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } 
  catch (Exception exc) { /*never mind*/ }
  // Fall back to the default library path
  if (path_to_library_defined==false) Simulation.setPathToLibrary("D:/EJS_4.2.7/bin/config/");
  return true;
}

public static void main (String[] _args) {
  if (!_common_initialization(_args)) {
    if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) { return; }
    else System.exit(-1); // fatal error
  }
  new fouriersound(_args);
}

/**
 * Builds a model whose window is named drawingFrame and returns that component so it can be placed
 * inside another frame.
 */
public static javax.swing.JComponent getModelPane  (String[] _args, javax.swing.JFrame _main) {
  if (!_common_initialization(_args)) return null;
  return (javax.swing.JComponent) new fouriersound("drawingFrame",_main,null,null,_args,true)._getView().getComponent("drawingFrame");
}

public fouriersound () { this(null, null, null, null, null, false); }	  // Constructor
public fouriersound (String[] _args) { this(null, null, null, null, _args, true); }
public fouriersound (String _name, java.awt.Frame _frame, java.net.URL _codebase, org.colos.ejs.library.LauncherApplet _applet, String[] _args, boolean isStandAlone) { // Constructor

  __theArguments = _args; __theApplet = _applet;


  java.text.NumberFormat _nf = java.text.NumberFormat.getInstance();
  if (_nf instanceof java.text.DecimalFormat) {
    java.text.DecimalFormatSymbols _dfs = ((java.text.DecimalFormat)_nf).getDecimalFormatSymbols();
    _dfs.setDecimalSeparator('.');
    ((java.text.DecimalFormat)_nf).setDecimalFormatSymbols(_dfs);
  }


  // The simulation constructor fills _simulation and _view itself and resets the model; the
  // arguments are handed over afterwards.
  _simulation = new fouriersoundSimulation(this,_name,_frame,_codebase,isStandAlone);
  _view = (fouriersoundView) _simulation.getView();
  _simulation.processArguments(_args);
}



public View _getView () { return _view; }
public Simulation _getSimulation () { return _simulation; }


public fouriersoundSimulation _simulation = null;
public fouriersoundView _view = null;
public fouriersound _model = this;


public int _getPreferredStepsPerDisplay()   { return 1; }


  
/**
 * Restores every variable to its start value and allocates sin and cos (n each) and wave (npt by
 * 2); it must run before _initializeModel, whose page indexes these arrays.
 */
public void _resetModel () {

  _isEnabled_initialization1  = true;
  _isEnabled_evolution1  = true;

	frequence = 215.21800000000002;
	amplitude = 1.5;
	sound = new fkh.SoundGenerator(frequence,amplitude);
	splay  = true;
	npt = 500;
	pi = Math.PI;
	omega = 2*pi*frequence;
	ymax  = 20;
	t = 0;
	tmax = 10;
	dt = 5E-4;
	n = 10;
	sin = new double[n];
	for (int i=0;i<n;i++){
	sin[i] = 0.0;
	} 
	cos = new double[n];
	for (int i=0;i<n;i++){
	cos[i] = 0.0;
	} 
	wave = new double[npt][2];
	s1 = 1;
	s2 = 0.0;
	s3 = 0.0;
	s4 = 0.0;
	s5 = 0.0;
	s6 = 0.0;
	s7 = 0.0;
	s8 = 0.0;
	s9 = 0.0;
	c0 = 0.0;
	c1 = 0.0;
	c2 = 0.0;
	c3 = 0.0;
	c4 = 0.0;
	c5 = 0.0;
	c6 = 0.0;
	c7 = 0.0;
	c8 = 0.0;
	c9 = 0.0;
	// Note frequencies for C up to B, in the order of the note button labels.
	bf=new double[]{262,277,294,311,330,349,370,392,415,440,466,494};
	bfid = 0;

}

public void _initializeSolvers () {

}

public void _initializeModel () {
  // Builds the time axis and first wave only while the initialization page is enabled.
  if (_isEnabled_initialization1) _initialization1(); 
  _initializeSolvers();
}


public void _resetSolvers () {
    _external.resetIC();
}


public void _stepModel () {
  
  if (_isEnabled_evolution1) _evolution1(); 
}


public void _updateModel () {

}


/**
 * Drops the arrays; until _resetModel reallocates them, any control action that calls setFourier
 * would fail.
 */
public void _freeMemory () {
	sin = null;
	cos = null;
	wave =  null;
	bf = null;
	
	System.gc();
}

// Additional command for external models
public String _externalInitCommand (String command) { return null; }
public void _externalSetValues (boolean _remoteRequest, ExternalApp externalApp) {}
public void _externalGetValues (boolean _remoteRequest, ExternalApp externalApp) {}


}
