// Does an applet host's part, and no more, for fouriersoundApplet: no applet host runs on Java 17.
//   java -cp target/classes examples/AppletPage.java [name=value ...]
// The name=value arguments are the applet's parameters, e.g. eMersionURL=...

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.br.ahmed.fouriersound_pkg.fouriersound;
import users.br.ahmed.fouriersound_pkg.fouriersoundApplet;

@SuppressWarnings("removal")
public class AppletPage {
  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<>();
    // Each argument is split at its first '=', so "eMersionURL=a=b" gives the name eMersionURL and
    // the value a=b; an argument without '=' makes indexOf return -1 and substring(0, -1) throw,
    // and a repeated name keeps its last value.
    for (String arg : args) parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
    // The path is relative to the working directory, and this one URL serves as both document base
    // and code base.
    URL codebase = new File("target/classes/").toURI().toURL();
    fouriersoundApplet applet = new fouriersoundApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      // A parameter not given on the command line reads as null.
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame page = new JFrame("fouriersoundApplet");
    page.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    page.addWindowListener(new WindowAdapter() {
      // The frame's own close operation disposes it; this listener also stops the applet.
      @Override public void windowClosing(WindowEvent e) { applet.stop(); }
    });
    // Sizing the content pane, not the frame, lets pack add the frame's borders around the
    // applet's dimension.
    page.getContentPane().setPreferredSize(fouriersound._getEjsAppletDimension());
    page.add(applet);
    page.pack();
    applet.init();
    applet.start();
    page.setVisible(true);
  }
}
