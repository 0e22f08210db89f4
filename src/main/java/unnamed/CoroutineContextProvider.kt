/*
 * Interface that adds nothing beyond extending NewslettersService.
 */
package unnamed

interface CoroutineContextProvider : NewslettersService {

}
