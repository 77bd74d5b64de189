package branerio.jungleadvancture.actors;

/**
 * When a dialogue finishes, the talk is dismissed and the level resumes.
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
