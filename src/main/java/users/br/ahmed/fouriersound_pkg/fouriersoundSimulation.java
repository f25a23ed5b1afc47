/*
 * Binds the model to its view and run loop. The constructor picks translation and video helpers,
 * records whether it runs under the authoring environment, creates the view, sets 20 frames per
 * second, and resets with autoplay off. setViewLocale sets every translatable title, label, slider
 * format and image from a key, falling back to the quoted default text. initEmersion opens an
 * eMersion link only when an applet asks for one.
 */
package users.br.ahmed.fouriersound_pkg;

class fouriersoundSimulation extends org.colos.ejs.library.Simulation {


public fouriersoundSimulation (fouriersound _model, String _name, java.awt.Frame _frame, java.net.URL _codebase, boolean isStandAlone) {
  // Applets get the plain translator; other modes get the class-based one tied to this simulation.
  if (org.opensourcephysics.display.OSPRuntime.appletMode) { 
    translatorUtil = new org.colos.ejs.library.utils.TranslatorUtil();
  } else translatorUtil = new org.colos.ejs.library.utils.TranslatorUtilClass(this);
  videoUtil = new org.colos.ejs.library.utils.VideoUtilClass();

  // Only a property equal to "true" sets the flag; a missing property gives false, and an
  // exception while reading it also gives false.
  try {
    setUnderEjs("true".equals(System.getProperty("osp_ejs")));
  } catch(Exception exc) { 
    setUnderEjs( false); 
  }

  setCodebase(_codebase);
  // The model is set first, and its _simulation and _view fields are assigned here, before the
  // model's constructor continues with getView.
  setModel(_model);
  _model._simulation = this;
  setView(_model._view = new fouriersoundView(this,_name,_frame) );
  // In applet mode the applet takes over the drawingFrame window.
  if ( _model._isApplet() ) {
    _model._getApplet().captureWindow(_model,"drawingFrame");
  }  
  // At 20 frames with one step per frame, t rises by 20 × 5E-4 = 0.01 for each second of play.
  setFPS(20);
  setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
  // Both branches end with autoplay off; they differ only in whether autoplay is cleared before or
  // after reset.
  if (isStandAlone) {
  // Stand alone
    setAutoplay(false);
    reset();
  } else {
    reset();
    setAutoplay(false);
  }
}

/**
 * drawingFrame is the only window listed and is also the main one.
 */
public java.util.List<java.lang.String> getWindowsList () {
  java.util.List<java.lang.String> _list = new java.util.ArrayList<java.lang.String>();
  _list.add("drawingFrame");
  return _list;
}

public String getMainWindow () { return "drawingFrame"; }
 

/**
 * Each translateString call looks up a key such as View.button.text and falls back to the quoted
 * default when no translation exists; getElement calls without setProperty just look up elements
 * with no translatable text.
 */
protected void setViewLocale() {
  getView().getElement("drawingFrame").setProperty("title",translateString("View.drawingFrame.title","\"Frame\"")).setProperty("size",translateString("View.drawingFrame.size","\"847,541\""));
  // The x-axis title is ms, which matches the division by 1000 in the model's omega.
  getView().getElement("plottingPanel").setProperty("title",translateString("View.plottingPanel.title","\"Sound wave (Fourier components)\"")).setProperty("titleX",translateString("View.plottingPanel.titleX","\"ms\""));
  getView().getElement("polygon");
  getView().getElement("panel3");
  getView().getElement("panel2");
  getView().getElement("panel");
  getView().getElement("label2").setProperty("text",translateString("View.label2.text","\"Fourier Synthesis controls\""));
  getView().getElement("sliders1").setProperty("format",translateString("View.sliders1.format","\"sin_f=0.0\""));
  getView().getElement("sliders2").setProperty("format",translateString("View.sliders2.format","\"sin_2f=0.0\""));
  getView().getElement("sliders3").setProperty("format",translateString("View.sliders3.format","\"sin_3f=0.0\""));
  getView().getElement("sliders4").setProperty("format",translateString("View.sliders4.format","\"sin_4f=0.0\""));
  getView().getElement("sliders5").setProperty("format",translateString("View.sliders5.format","\"sin_5f=0.0\""));
  getView().getElement("sliders6").setProperty("format",translateString("View.sliders6.format","\"sin_6f=0.0\""));
  getView().getElement("sliders7").setProperty("format",translateString("View.sliders7.format","\"sin_7f=0.0\""));
  getView().getElement("sliders8").setProperty("format",translateString("View.sliders8.format","\"sin_8f=0.0\""));
  getView().getElement("sliders9").setProperty("format",translateString("View.sliders9.format","\"sin_9f=0.0\""));
  getView().getElement("panel4");
  getView().getElement("slider2").setProperty("format",translateString("View.slider2.format","\"DC_offset=0.0\""));
  getView().getElement("sliders12").setProperty("format",translateString("View.sliders12.format","\"cos_f=0.0\""));
  getView().getElement("sliders22").setProperty("format",translateString("View.sliders22.format","\"cos_2f=0.0\""));
  getView().getElement("sliders32").setProperty("format",translateString("View.sliders32.format","\"cos_3f=0.0\""));
  getView().getElement("sliders42").setProperty("format",translateString("View.sliders42.format","\"cos_4f=0.0\""));
  getView().getElement("sliders52").setProperty("format",translateString("View.sliders52.format","\"cos_5f=0.0\""));
  getView().getElement("sliders62").setProperty("format",translateString("View.sliders62.format","\"cos_6f=0.0\""));
  getView().getElement("sliders72").setProperty("format",translateString("View.sliders72.format","\"cos_7f=0.0\""));
  getView().getElement("sliders82").setProperty("format",translateString("View.sliders82.format","\"cos_8f=0.0\""));
  getView().getElement("sliders92").setProperty("format",translateString("View.sliders92.format","\"cos_9f=0.0\""));
  getView().getElement("label22").setProperty("text",translateString("View.label22.text","\"f(x)= \u00a3UAi *sin(i*2\u00a3kf)+ \u00a3U Bi *cos(i*2\u00a3kf), change Ai,Bi with sliders \""));
  getView().getElement("panel6");
  getView().getElement("panel5");
  // These labels go on the buttons whose actions halve the frequency, pick bf entries 0 to 11, and
  // double the frequency.
  getView().getElement("button14").setProperty("text",translateString("View.button14.text","\"f/2\""));
  getView().getElement("button").setProperty("text",translateString("View.button.text","\"C\""));
  getView().getElement("button2").setProperty("text",translateString("View.button2.text","\"C#\""));
  getView().getElement("button3").setProperty("text",translateString("View.button3.text","\"D\""));
  getView().getElement("button4").setProperty("text",translateString("View.button4.text","\"D#\""));
  getView().getElement("button5").setProperty("text",translateString("View.button5.text","\"E\""));
  getView().getElement("button6").setProperty("text",translateString("View.button6.text","\"F\""));
  getView().getElement("button7").setProperty("text",translateString("View.button7.text","\"F#\""));
  getView().getElement("button8").setProperty("text",translateString("View.button8.text","\"G\""));
  getView().getElement("button9").setProperty("text",translateString("View.button9.text","\"G#\""));
  getView().getElement("button10").setProperty("text",translateString("View.button10.text","\"A\""));
  getView().getElement("button11").setProperty("text",translateString("View.button11.text","\"A#\""));
  getView().getElement("button12").setProperty("text",translateString("View.button12.text","\"B\""));
  getView().getElement("button13").setProperty("text",translateString("View.button13.text","\"f*2\""));
  getView().getElement("buttonsPanel");
  getView().getElement("panel8");
  // Image paths also pass through translateString, so a translation can point the reset, play and
  // pause buttons at other files.
  getView().getElement("buttonreset").setProperty("image",translateString("View.buttonreset.image","\"data/reset.gif\""));
  getView().getElement("playPauseButton").setProperty("imageOn",translateString("View.playPauseButton.imageOn","\"data/play.gif\"")).setProperty("imageOff",translateString("View.playPauseButton.imageOff","\"data/Pause.gif\""));
  getView().getElement("panel9");
  getView().getElement("panel7");
  getView().getElement("sliderf").setProperty("format",translateString("View.sliderf.format","\"base frequency=0.00 Hz\""));
  getView().getElement("fieldf").setProperty("format",translateString("View.fieldf.format","\"frequence=0.00\"")).setProperty("size",translateString("View.fieldf.size","\"50,0\""));
  getView().getElement("slidera").setProperty("format",translateString("View.slidera.format","\"amplitude=0.0\""));
super.setViewLocale();
}
/**
 * An eMersion connection opens only when there is an applet with an eMersionURL parameter; the
 * applet is returned either way.
 */
public org.colos.ejs.library.LauncherApplet initEmersion() {
  org.colos.ejs.library.LauncherApplet applet = super.initEmersion();
  if(applet!=null) { // applet mode
    if(applet.getParameter("eMersionURL")!=null) {
      eMersion = new org.colos.ejs.library.EmersionConnection(applet,this);
    }
  }
  return applet;
}
} // End of the simulation class
// -----------------------------------------------------------------------
