/*
 * CoinCounter with the fruit icon; the count works the same way.
 */
package branerio.jungleadvancture.engine.game.actors.hud;

/**
 * HUD fruit icon with the count of fruit held.
 */
public class FruitCounter extends CoinCounter {

    public FruitCounter() {
        super("fruit_label");
    }
}
