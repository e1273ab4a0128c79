/*
 * Plays the splash_background resource in an endless loop on a white background, decoding it once
 * in the constructor as an animated Movie. Each onDraw picks the frame from the uptime elapsed
 * modulo the movie's duration, then invalidates the view to schedule the next draw.
 */
package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import com.ralnevia.banking.R;

import java.io.InputStream;

public class CustomGifView extends View{ 
	Movie movie;
	InputStream is=null; 
	InputStream is1=null;
	Movie movie1;
		 
	    long moviestart;
	    
	    public CustomGifView(Context context)
	    { 
	        super(context);
	            is = context.getResources().openRawResource(R.drawable.splash_background); 
	            movie = Movie.decodeStream(is); 
	    } 
	    
	    @Override 
	    protected void onDraw(Canvas canvas) 
	    { 
	        canvas.drawColor(Color.WHITE);         
	        super.onDraw(canvas); 
	        long now = SystemClock.uptimeMillis(); 
	        if (moviestart==0) 
	        { 
	            moviestart = now; 
	        } 
	            // Example: with a start at 1000 ms, a current time of 3500 ms and a duration of
	            // 1000 ms, the frame time is 500 ms.
	            int relTime = (int)((now - moviestart) % movie.duration()); 
	            movie.setTime(relTime);   
	            movie.draw(canvas, 0, 0);
	             this.invalidate(); 
	    } 
	}
