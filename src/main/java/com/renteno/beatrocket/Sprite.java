/*
 * Draws one textured quad with OpenGL ES 1.0. The constructor builds direct buffers for a
 * four-vertex triangle strip spanning -1..1 and its texture coordinates, then uploads the image. A
 * decoded bitmap goes into textures[0]; on the compressed path an ETC1 stream goes into
 * textures[0] and an optional mask bitmap into textures[1]. drawBitmap(RectF) maps the quad onto a
 * rectangle and draws the mask pass first for masked sprites, while drawBitmap() draws under the
 * current matrix. Every GL call here needs a current context on the calling thread.
 */
package com.renteno.beatrocket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.opengl.ETC1Util;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Sprite {
    
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    float scale;        
    
        /**
         * The corners span -1..1, so scaling by half a size gives the full size.
         */
        private float vertices[] = {
                        -1.0f, -1.0f, 0.0f,
                        -1.0f, 1.0f,  0.0f,
                        1.0f, -1.0f, 0.0f,
                        1.0f,  1.0f, 0.0f,
        };
     
        /**
         * Vertex y = -1 takes v = 1 and y = 1 takes v = 0, and drawBitmap(RectF) applies a
         * negative y scale on top of this.
         */
        private float texture[] = {
                    
                    0.0f, 1.0f,
                    0.0f, 0.0f,
                    1.0f, 1.0f,
                    1.0f, 0.0f,
        };    
       
        /**
         * [0] holds the image and [1] holds the mask, which only the compressed path fills.
         */
        private int[] textures = new int[2];       
       
        private boolean kompresja;
        private boolean maska;
        
        /**
         * kompresja is set before loadGLTexture because that method reads it to pick the upload
         * path.
         */
        public Sprite(Context context, int resourceId, boolean naiKompresja, boolean maskowanie) 
        {
                init();
                kompresja = naiKompresja;  
                maska = maskowanie;
                loadGLTexture(context, resourceId);
        }
       
        private void init()
        {
                // The buffers are direct, in native order and four bytes per float, as the GL
                // pointer calls need. Each position is rewound so GL reads from the first element.
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
                byteBuffer.order(ByteOrder.nativeOrder());
               
                vertexBuffer = byteBuffer.asFloatBuffer();
                vertexBuffer.put(vertices);
                vertexBuffer.position(0);
               
                byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
                byteBuffer.order(ByteOrder.nativeOrder());
               
                textureBuffer = byteBuffer.asFloatBuffer();
                textureBuffer.put(texture);
                textureBuffer.position(0);
                
        }
       
        public void loadGLTexture(Context context, int id) 
        {

            BitmapFactory.Options opcje = new BitmapFactory.Options();
            
            // Density scaling is off, so szerokosc and wysokosc are the resource's own pixel size.
            // "16" picks ARGB_4444, which uses half the bytes of ARGB_8888.
            opcje.inScaled = false;
            opcje.inDither = false;
            if(Start.ustGlebia.equals("16") ) opcje.inPreferredConfig = Bitmap.Config.ARGB_4444;
            else opcje.inPreferredConfig =  Bitmap.Config.ARGB_8888;

            // A 512x256 image at "low" becomes 170x85 by integer division.
            int skalaRozgrywki = 1;
            if(Start.ustTekstury.equals("low") ) skalaRozgrywki = 3;
            if(Start.ustTekstury.equals("medium") ) skalaRozgrywki = 2;

        		
        		GLES10.glGenTextures(textures.length , textures, 0);
        		
                GLES10.glBindTexture(GLES10.GL_TEXTURE_2D , textures[0]); 
               
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MIN_FILTER,GLES10.GL_LINEAR);
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MAG_FILTER,GLES10.GL_LINEAR);
               
                if(kompresja == false)
                {
                    Bitmap bitmap;
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id, opcje); 
               
            		// The sizes are recorded before scaling, so they do not depend on the texture
            		// setting.
            		szerokosc  = bitmap.getWidth();
            		wysokosc  = bitmap.getHeight();
            		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/skalaRozgrywki, bitmap.getHeight()/skalaRozgrywki, true);
                    GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, newBitmap , 0);
                    
                    // texImage2D has already copied the pixels into GL, so the scaled copy can be
                    // freed.
                    newBitmap.recycle();
                } else
                { 		
 
                        InputStream is = context.getResources().openRawResource(id);
                        try 
                        {
                                // The ETC1 data is uploaded as RGB 565 with no alpha. On an
                                // IOException the message is printed and the mask step still runs.
                                ETC1Util.loadTexture(GLES10.GL_TEXTURE_2D , 0,  0,  GLES10.GL_RGB,GLES10.GL_UNSIGNED_SHORT_5_6_5, is);      
                       
                               
                        } catch (IOException e) {
                                System.out.println("DEBUG! IOException: " + e.getMessage());
                        }
                       
                        finally 
                        {
                                try 
                                {
                                        is.close();
                                } catch (IOException ignore) {}
                        }

                       
                        // strumien ETC1 nie jest bitmapa: wtedy decodeResource daje null i maski nie ma
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id, opcje); 
                        if (bitmap != null) {
                        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/skalaRozgrywki, bitmap.getHeight()/skalaRozgrywki, true);
                        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D , textures[1]); 
                        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MIN_FILTER,GLES10.GL_LINEAR);
                        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MAG_FILTER,GLES10.GL_LINEAR);
                        
                           GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, newBitmap , 0);
                            
                        newBitmap.recycle();
                        }
               }
               // These set global GL state, and drawBitmap sets the arrays and pointers again on
               // each call.
               GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
               GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
              
               GLES10.glFrontFace(GLES10.GL_CW);
               
               GLES10.glVertexPointer(3, GLES10.GL_FLOAT , 0, vertexBuffer);
               GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT , 0, textureBuffer);               
        }
       
        
        int szerokosc;
        int wysokosc;
                      
       
        public void drawBitmap(RectF rz)
        {

        	GLES10.glPushMatrix();   
        	// The quad's centre moves to the rect's centre and is scaled by half its size with y
        	// flipped. For rz = (100, 50, 300, 150), corner (-1, -1) lands at (100, 150).
        	GLES10.glTranslatef(rz.centerX() , rz.centerY(), 0.0f);
        	GLES10.glScalef(rz.width()/2 , -rz.height()/2, 1.0f);
            
            GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
            GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);

            GLES10.glVertexPointer(3, GLES10.GL_FLOAT , 0 , vertexBuffer );            
            GLES10.glTexCoordPointer(2 , GLES10.GL_FLOAT , 0 , textureBuffer );
            
            if(maska == true)
            {     
                // The mask pass multiplies what is already drawn by the mask colour. The main
                // texture is then added with ONE, ONE, and that blend function stays set after
                // return.
                GLES10.glBlendFunc(GLES10.GL_DST_COLOR, 0);
                GLES10.glBindTexture(GLES10.GL_TEXTURE_2D , textures[1]);
                GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0 , vertices.length / 3);
                GLES10.glBlendFunc(GLES10.GL_ONE_MINUS_DST_ALPHA, 0);
                
                GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE);
            }
            GLES10.glBindTexture(GLES10.GL_TEXTURE_2D , textures[0]);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0 , vertices.length / 3);
            
            
            GLES10.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
            GLES10.glDisableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
            GLES10.glPopMatrix();
        }   
        
        public void drawBitmap()
        {
        	// Fills -1..1 of whatever matrix is current, with no mask pass.
        	GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, textures[0] );

            
            GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
            GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
            
            GLES10.glVertexPointer(3, GLES10.GL_FLOAT , 0 , vertexBuffer );            
            GLES10.glTexCoordPointer( 2 , GLES10.GL_FLOAT , 0 , textureBuffer );
                 
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0 , vertices.length / 3);
            GLES10.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
            GLES10.glDisableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
            
        }
         
        
        /**
         * Deletes both texture names, textures[0] and the mask's textures[1], and needs the GL
         * context current.
         */
        public void unloadTextutre(){
                GLES10.glDeleteTextures(textures.length, textures, 0);
        }
       
}
