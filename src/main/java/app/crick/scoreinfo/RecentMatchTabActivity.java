package app.crick.scoreinfo;

/**
 * The scorecard of a finished match, opened from the recent results.
 */
public class RecentMatchTabActivity extends ScoreCardActivity {
}
