// Stand-in for the player fork's IjkPlayerFactory (not served).
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {
}
