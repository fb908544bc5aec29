// Stand-in for the player fork's control bar (not served): the skip seconds it shares.
package xyz.doikki.videocontroller.component;

public class VodControlView {
    // Seconds skipped at an episode's start (G) and end (H).
    public static int G, H;
}
