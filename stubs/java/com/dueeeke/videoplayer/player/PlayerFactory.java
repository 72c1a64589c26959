// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer):
// makes the engine each VideoView plays with.
package com.dueeeke.videoplayer.player;

import android.content.Context;

public abstract class PlayerFactory<P extends AbstractPlayer> {
    public abstract P createPlayer(Context context);
}
