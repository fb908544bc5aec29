// Stand-in for the player fork's ExoMediaPlayerFactory (not served).
package xyz.doikki.videoplayer.exo;

import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {
}
