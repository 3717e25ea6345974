package com.dalbenex.eyecareplus.screening.presentation

import com.google.gson.reflect.TypeToken

/** Gson type token for a saved map of question id to open text answer. */
class PartialOpenTextTypeToken : TypeToken<Map<String, String>>()
