package com.dalbenex.eyecareplus.notification
