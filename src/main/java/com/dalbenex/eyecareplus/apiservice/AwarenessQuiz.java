package com.dalbenex.eyecareplus.apiservice;

/**
 * An awareness quiz; it reads like Quiz, with its score texts under "result".
 */
public class AwarenessQuiz extends Quiz {
}
