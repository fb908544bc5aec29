// Stand-in for the Media3 factory of the player fork (not served).
package com.ylx.media3;

import xyz.doikki.videoplayer.player.PlayerFactory;

public class Media3PlayerFactory extends PlayerFactory {
}
