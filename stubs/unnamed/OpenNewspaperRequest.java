// Stand-in for the replica reader SDK's "publication opened" report body.
package unnamed;

/**
 * Body of the OpenNewspaper report; the reporter sets no field yet, so it is sent as an empty object.
 */
public final class OpenNewspaperRequest {
}
