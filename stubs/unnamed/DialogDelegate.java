// Stand-in for the replica reader SDK's receiver of the light-mode dialog's answers.
package unnamed;

/**
 * Told of the answers to the dialogs DialogHelper shows; no caller calls a member of it yet.
 */
public interface DialogDelegate {
}
