package alnedex.inceptum.smartphone3;

/**
 * Delayed auto-answer that reuses the service's answer-call task.
 */
class CallAnswerRunnable implements Runnable {
	final CallStateListener listener;

	CallAnswerRunnable(CallStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.service.answerCallTask.run();
	}
}
