package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.engine.AnimationListener;

class CoinListener implements AnimationListener {
    final Coin coin;
    private final Level pool;

    CoinListener(Coin coin, Level p) {
        this.coin = coin;
        pool = p;
    }

    @Override
    public void onFrame(int frame) {

    }

    /**
     * Runs after the one-shot animation ends and returns the coin to the level.
     */
    @Override
    public void onAnimationEnd() {
        pool.onCoinFinished(coin);
    }
}
