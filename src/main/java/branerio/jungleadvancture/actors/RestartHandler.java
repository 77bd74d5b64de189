/*
 * On close, shuts the sign view first and then resets the level.
 */
package branerio.jungleadvancture.actors;

class RestartHandler implements CloseListener {
    final Level level;

    RestartHandler(Level level) {
        this.level = level;
    }

    @Override
    public void onClose() {
        level.closeSignView();
        level.reset();
    }
}
