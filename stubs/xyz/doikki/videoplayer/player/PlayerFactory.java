// Stand-in for the player fork's player factory (not served): the factory names which decoder
// the video view asks for; decoding itself is the platform's MediaPlayer.
package xyz.doikki.videoplayer.player;

public abstract class PlayerFactory {
}
