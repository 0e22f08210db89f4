package unnamed

/**
 * A callback the developer settings hand to the background task runner ([ABTestingRepository.registerCallback]);
 * the runner's listener calls it back off the caller's thread.
 */
interface AsyncCallback
