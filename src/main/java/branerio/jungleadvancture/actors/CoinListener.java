/*
 * Passes the end of a coin's pick-up animation to the level through onCoinFinished, naming the
 * coin so the level can take it back. Single frames are ignored.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.engine.AnimationListener;

class CoinListener implements AnimationListener {
    final Coin coin;
    private final Level level;

    CoinListener(Coin coin, Level level) {
        this.coin = coin;
        this.level = level;
    }

    @Override
    public void onFrame(int frame) {

    }

    @Override
    public void onAnimationEnd() {
        level.onCoinFinished(coin);
    }
}
