package com.dalbenex.eyecareplus.screening.presentation

import com.google.gson.reflect.TypeToken

/** Gson type token for a saved map of question id to answer value. */
class PartialAnswersTypeToken : TypeToken<Map<String, Int>>()
