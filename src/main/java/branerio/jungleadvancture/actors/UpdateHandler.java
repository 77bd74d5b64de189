package branerio.jungleadvancture.actors;

/**
 * When a dialogue finishes, only the talk is dismissed; the game is not resumed here.
 */
class UpdateHandler implements DialogFinishListener {
    final Level level;

    UpdateHandler(Level level) {
        this.level = level;
    }

    @Override
    public void onFinish() {
        level.dismissTalk();
    }
}
